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

  public final ImageView playButton;

  public final ImageView nextButton;

  public final ImageView prevButton;

  public final ImageView shuffleButton;

  public final TextView titleText;

  public final MarqueeTextView marqueeTitle;

  public final ImageView moreButton;

  public final ImageView youtubeButton;

  public final ImageView addToPlaylistButton;

  public final ImageView songInfoButton;

  public MiniPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, SeekBar seekBar, TextView tvAudioInfo, ImageView imageView10,
      WCMyLoadingProgressBar loadingProgressBar, ImageView imageView12, MusicPlayPauseView playPauseView,
      ImageView imageView11, CircleImageView imageView4_2, ImageView imageView6, ImageView imageView7,
      ImageView imageView8, ImageView imageView9, TextView textView3, TextView textView7,
      MarqueeTextView marqueeTextView, ImageView imageView14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = imageView4;
    this.playButton = imageView10;
    this.nextButton = imageView12;
    this.prevButton = imageView7;
    this.shuffleButton = imageView8;
    this.titleText = textView7;
    this.marqueeTitle = marqueeTextView;
    this.moreButton = imageView14;
    this.youtubeButton = imageView11;
    this.addToPlaylistButton = imageView6;
    this.songInfoButton = imageView9;
  }
}
