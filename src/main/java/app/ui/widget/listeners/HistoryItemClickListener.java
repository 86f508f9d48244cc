/*
 * Click handler that copies the tapped history entry into the search field.
 */
package app.ui.widget.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bravavel.freedownload.ui.widget.SearchView;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
   public final SearchView searchView;
   
   public HistoryItemClickListener(final SearchView searchView) {
      this.searchView = searchView;
   }
   
   @Override
   public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
      // Reads the row's android.R.id.text1 view, so the row layout must contain it.
      String text = ((TextView) view.findViewById(android.R.id.text1)).getText().toString();
      // Setting the text does not run a search; that happens only when Enter is pressed in the
      // field.
      searchView.searchEditText.setText(text);
   }
}
