package app.home.musiclist;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
  public final BaseListFragment target;

  public NavigationClickListener(BaseListFragment target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Forwards every click, from any view, to the target's pop().
    target.pop();
  }
}
