package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.bravavel.freedownload.ui.activitys.SearchActivity;

public class SearchQueryListener
        implements SearchView.OnQueryTextListener {
    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    // Neither event is handled here: the search view keeps its default behaviour
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
