package app.home.musiclist;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
  public final BaseGridListFragment target;

  public RetryClickListener(BaseGridListFragment target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Forwards every click, from any view, to the target's pop().
    target.pop();
  }
}
