package app.ui.listeners;

import android.database.Cursor;

import com.bravavel.freedownload.ui.activitys.SearchActivity;

import java.util.Objects;

public final class SearchSuggestionsConsumer implements k.a.o.c {
    public final SearchActivity activity;

    public SearchSuggestionsConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        SearchActivity searchActivity = this.activity;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(searchActivity);

        try {
            if (searchActivity.suggestionsAdapter != null && !searchActivity.isFinishing()) {
                Cursor oldCursor = searchActivity.suggestionsAdapter.g(cursor);
                if (oldCursor != null) {
                    oldCursor.close();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
