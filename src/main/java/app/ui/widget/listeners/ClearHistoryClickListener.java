/*
 * Click handler that empties the search history table and hides the clear control.
 */
package app.ui.widget.listeners;

import android.view.View;

import com.bravavel.freedownload.ui.widget.SearchView;

public class ClearHistoryClickListener implements View.OnClickListener {
   public final SearchView searchView;
   
   public ClearHistoryClickListener(final SearchView searchView) {
      this.searchView = searchView;
   }
   
   @Override
   public void onClick(final View v) {
      (searchView.database = searchView.recordsHelper.getWritableDatabase()).execSQL("delete from records");
      searchView.database.close();
      // INVISIBLE keeps the control's layout space, so surrounding views do not shift.
      searchView.clearHistoryView.setVisibility(View.INVISIBLE);
      // Runs after the delete is done, so it reads the emptied table.
      searchView.queryRecords("");
   }
}
