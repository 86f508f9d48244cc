package app.home.musiclist;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
  public final BaseListFragment2 target;

  public RetryClickListener(BaseListFragment2 target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Forwards every click, from any view, to the target's p().
    target.p();
  }
}
