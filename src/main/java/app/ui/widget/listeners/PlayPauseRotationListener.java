/*
 * Animator listener that grows the play-pause arc's sweep and, once the sweep reaches 90 degrees,
 * turns its start angle by one degree each frame.
 */
package app.ui.widget.listeners;

import android.animation.ValueAnimator;

import com.bravavel.freedownload.ui.widget.MusicPlayPauseView;

public final class PlayPauseRotationListener implements ValueAnimator.AnimatorUpdateListener {
   public final MusicPlayPauseView view;
   
   public PlayPauseRotationListener(final MusicPlayPauseView view) {
      this.view = view;
   }
   
   @Override
   public final void onAnimationUpdate(final ValueAnimator animation) {
      // once the sweep reaches 90 degrees, keep turning the start angle
      view.sweepAngle = (Float) animation.getAnimatedValue();
      if (view.sweepAngle >= 90.0F) {
         view.startAngle += 1.0F;
         // Wraps the angle into 0 to 359: for example, 359 plus 1 gives 360, which is reset to 0.
         if (view.startAngle >= 360.0F) {
            view.startAngle = 0.0F;
         }
      }
      view.invalidate();
   }
}
