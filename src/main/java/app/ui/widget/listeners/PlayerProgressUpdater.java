package app.ui.widget.listeners;

import com.bravavel.freedownload.ui.widget.FGMusicPlayerMiniView;

public final class PlayerProgressUpdater implements Runnable {
   public final FGMusicPlayerMiniView miniView;
   
   public PlayerProgressUpdater(final FGMusicPlayerMiniView miniView) {
      this.miniView = miniView;
   }
   
   @Override
   public final void run() {
      long position = g.y.b.e_2.d().z();
      long duration = g.y.b.e_2.d().getDuration();
      if (miniView.progressBar.getMax() != duration) {
         miniView.progressBar.setMax((int) duration);
      }
      miniView.progressBar.setProgress((int) position);
   }
}
