package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.bravavel.freedownload.ui.activitys.SearchActivity;

public class SearchQueryListener
        implements SearchView.m_2 {
    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }
}
