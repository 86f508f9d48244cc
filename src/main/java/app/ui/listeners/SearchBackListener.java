/*
 * Click handler that closes the SearchActivity given to it by calling finish, for any view it is
 * attached to.
 */
package app.ui.listeners;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.SearchActivity;

public class SearchBackListener implements View.OnClickListener {
    public final SearchActivity searchActivity;

    public SearchBackListener(SearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.searchActivity.finish();
    }
}
