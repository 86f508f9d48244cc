/*
 * Clears a search fragment's history when the dialog button is pressed. It dismisses the dialog,
 * empties the in-memory history list, refreshes the list and hides the recycler view, then asks
 * the provider to delete at its content URI with no selection.
 */
package app.music.ui.list;

import android.view.View;

import app.provider.FolderParams;

import com.bravavel.freedownload.MusicApp;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import g.e0.a.TaskScheduler;

public class ClearHistoryListener implements MaterialDialog.SingleButtonCallback {
    public final SearchFragment host;

    public ClearHistoryListener(SearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        dialog.dismiss();
        host.history.clear();
        host.recyclerView.getAdapter().notifyDataSetChanged();
        host.recyclerView.setVisibility(View.GONE);
        // The provider delete runs on a scheduled task, so the click handler does not wait on
        // storage.
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                MusicApp.context.getContentResolver().delete(FolderParams.CONTENT_URI, null, null);
            }
        });
    }
}
