/*
 * Runnable that copies the player's current position and duration into the mini player's progress
 * bar.
 */
package app.ui.widget.listeners;

import com.bravavel.freedownload.ui.widget.FGMusicPlayerMiniView;

public final class PlayerProgressUpdater implements Runnable {
   public final FGMusicPlayerMiniView miniView;
   
   public PlayerProgressUpdater(final FGMusicPlayerMiniView miniView) {
      this.miniView = miniView;
   }
   
   @Override
   public final void run() {
      long position = g.y.b.StarrySky.with().getPlayingPosition();
      long duration = g.y.b.StarrySky.with().getDuration();
      // The max is only set when it changes; both values are cast to int, so a value beyond int
      // range wraps.
      if (miniView.progressBar.getMax() != duration) {
         miniView.progressBar.setMax((int) duration);
      }
      miniView.progressBar.setProgress((int) position);
   }
}
