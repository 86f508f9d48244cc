/*
 * Receives suggestion cursors and installs each one in the SearchActivity's suggestions adapter,
 * closing whichever cursor is no longer needed.
 */
package app.ui.listeners;

import android.database.Cursor;

import com.bravavel.freedownload.ui.activitys.SearchActivity;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class SearchSuggestionsConsumer implements Consumer<Cursor> {
    public final SearchActivity activity;

    public SearchSuggestionsConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Cursor cursor) {
        SearchActivity searchActivity = this.activity;
        Objects.requireNonNull(searchActivity);

        try {
            if (searchActivity.suggestionsAdapter != null && !searchActivity.isFinishing()) {
                // swapCursor hands back the previous cursor instead of closing it, so it is closed
                // here.
                Cursor oldCursor = searchActivity.suggestionsAdapter.swapCursor(cursor);
                if (oldCursor != null) {
                    oldCursor.close();
                }
            } else {
                // With no adapter or a finishing activity the new cursor would go unused, so it is
                // closed at once.
                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
