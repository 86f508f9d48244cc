package app.home.musiclist;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
  public final PlaylistDetailFragment target;

  public CloseClickListener(PlaylistDetailFragment target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Forwards every click, from any view, to the target's pop().
    target.pop();
  }
}
