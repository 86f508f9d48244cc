/*
 * Holds typed references to the mini player's views, among them a cover image, playback buttons, a
 * marquee title and an artist text. The constructor receives the views a subclass maps from the
 * layout and exposes eleven of them as public final fields for callers. ViewDataBinding supplies
 * the binding lifecycle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.minetor.view.MarqueeTextView;
import com.bravavel.freedownload.ui.widget.MusicPlayPauseView;
import com.bravavel.freedownload.ui.widget.WCMyLoadingProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MiniPlayerBinding extends ViewDataBinding {
  public final ImageView coverImage;

  public final ImageView equalizerButton;

  public final ImageView nextButton;

  public final ImageView prevButton;

  public final ImageView speedButton;

  public final TextView artistText;

  public final MarqueeTextView marqueeTitle;

  public final ImageView sleepTimerButton;

  public final ImageView youtubeButton;

  public final ImageView addToPlaylistButton;

  public final ImageView songInfoButton;

  /**
   * Nine parameters are declared ImageView and three TextView, so a subclass must pass them in
   * exactly this order; swapping two of the same type still compiles and silently puts one button
   * in another's field.
   */
  public MiniPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, SeekBar seekBar, TextView durationText, ImageView equalizerButton,
      WCMyLoadingProgressBar loadingProgressBar, ImageView nextButton, MusicPlayPauseView playPauseView,
      ImageView youtubeButton, CircleImageView roundCoverImage, ImageView addToPlaylistButton, ImageView prevButton,
      ImageView speedButton, ImageView songInfoButton, TextView positionText, TextView artistText,
      MarqueeTextView marqueeTitle, ImageView sleepTimerButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.equalizerButton = equalizerButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.speedButton = speedButton;
    this.artistText = artistText;
    this.marqueeTitle = marqueeTitle;
    this.sleepTimerButton = sleepTimerButton;
    this.youtubeButton = youtubeButton;
    this.addToPlaylistButton = addToPlaylistButton;
    this.songInfoButton = songInfoButton;
  }
}
