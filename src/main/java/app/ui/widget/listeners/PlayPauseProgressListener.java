/*
 * Animator listener that copies each animated value into the play-pause view's progress and
 * redraws it.
 */
package app.ui.widget.listeners;

import android.animation.ValueAnimator;

import com.bravavel.freedownload.ui.widget.MusicPlayPauseView;

public final class PlayPauseProgressListener implements ValueAnimator.AnimatorUpdateListener {
   public final MusicPlayPauseView view;
   
   public PlayPauseProgressListener(final MusicPlayPauseView view) {
      this.view = view;
   }
   
   @Override
   public final void onAnimationUpdate(final ValueAnimator animation) {
      // The animator must produce Float values; another type fails this cast.
      view.progress = (Float) animation.getAnimatedValue();
      view.invalidate();
   }
}
