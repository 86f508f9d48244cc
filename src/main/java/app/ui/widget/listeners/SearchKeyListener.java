/*
 * Key listener for the search field that, on Enter, requests matching tracks and records the
 * keyword in the search history.
 */
package app.ui.widget.listeners;

import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;

import com.bravavel.freedownload.ui.activitys.SearchMusicActivity;
import com.bravavel.freedownload.ui.widget.SearchView;

import app.ui.listeners.SearchMusicCallback;

import java.util.HashMap;
import java.util.Objects;

public class SearchKeyListener implements View.OnKeyListener {
   public final SearchView searchView;
   
   public SearchKeyListener(final SearchView searchView) {
      this.searchView = searchView;
   }
   
   @Override
   public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
      // Only the key-down half of Enter acts, so one press runs once rather than twice.
      if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
         t.a.a.ICallBack searchCallback = searchView.searchCallback;
         if (searchCallback != null) {
            // request tracks matching the typed text
            String query = searchView.searchEditText.getText().toString();
            // The callback must be a SearchMusicActivity.SearchListener to reach the activity;
            // another implementation throws ClassCastException.
            SearchMusicActivity activity = ((SearchMusicActivity.SearchListener) searchCallback).activity;
            activity.loadingView.showLoading();
            // Parameters ask for the first page of up to 48 JSON results, starting at offset 0,
            // for the untrimmed typed text.
            HashMap<String, Object> params = new HashMap<>();
            params.put("format", "json");
            params.put("limit", "48");
            params.put("type", "single+albumtrack");
            params.put("search", query);
            params.put("client_id", "YOUR_JAMENDO_CLIENT_ID");
            params.put("offset", 0);
            // Throws a NullPointerException with this message when no HTTP engine was installed;
            // nothing here catches it.
            Objects.requireNonNull(g.j0.b.d.b.XHttp.httpEngine,
                  "Call XFrame.initXHttp(IHttpEngine httpEngine) within your Application onCreate() method.Or extends XApplication");
            if (g.j0.b.d.b.XHttp.instance == null) {
               g.j0.b.d.b.XHttp.instance = new g.j0.b.d.b.XHttp();
            }
            SearchMusicCallback callback = new SearchMusicCallback(activity);
            // The request goes through the static engine; SearchMusicCallback receives the
            // response for the activity.
            g.j0.b.d.b.XHttp.httpEngine.get("https://api.jamendo.com/v3.0/tracks", params, callback);
         }
         // store the keyword in the search history if it is new
         String keyword = searchView.searchEditText.getText().toString().trim();
         // id is aliased as _id, the column name Android cursor adapters expect.
         Cursor records = searchView.recordsHelper.getReadableDatabase()
               .rawQuery("select id as _id,name from records where name =?", new String[]{keyword});
         // moveToNext is true when at least one row already has this name, which prevents
         // duplicate entries.
         boolean known = records.moveToNext();
         records.close();
         if (!known) {
            String name = searchView.searchEditText.getText().toString().trim();
            (searchView.database = searchView.recordsHelper.getWritableDatabase())
                  .execSQL("insert into records(name) values(?)", new Object[]{name});
            searchView.database.close();
            // Runs after the insert and close, so it reads the new entry.
            searchView.queryRecords("");
         }
      }
      // Returning false lets the field handle the key as usual.
      return false;
   }
}
