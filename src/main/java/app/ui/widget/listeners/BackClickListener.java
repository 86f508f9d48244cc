/*
 * Click handler that finishes the search activity through the search view's back callback, and
 * does nothing when no callback is set.
 */
package app.ui.widget.listeners;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.SearchMusicActivity;
import com.bravavel.freedownload.ui.widget.SearchView;

public class BackClickListener implements View.OnClickListener {
   public final SearchView searchView;
   
   public BackClickListener(final SearchView searchView) {
      this.searchView = searchView;
   }
   
   @Override
   public void onClick(final View v) {
      t.a.a.BackCallBack backCallback = searchView.backCallback;
      // The callback must be a SearchMusicActivity.BackListener; any other implementation throws
      // ClassCastException on the cast below.
      if (backCallback != null) {
         ((SearchMusicActivity.BackListener) backCallback).activity.finish();
      }
   }
}
