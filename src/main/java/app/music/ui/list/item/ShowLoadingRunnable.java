/*
 * Runnable that swaps the fragment's empty layout for the loading indicator, and does nothing when
 * the fragment has no empty view yet.
 */
package app.music.ui.list.item;

import android.view.View;

import com.bravavel.freedownload.ui.widget.LoadingEmptyView;

public class ShowLoadingRunnable implements Runnable {
    public final BaseSongListFragment fragment;

    public ShowLoadingRunnable(BaseSongListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        LoadingEmptyView emptyView = this.fragment.emptyView;
        if (emptyView != null) {
            emptyView.emptyLayout.setVisibility(View.GONE);
            emptyView.loadingView.setVisibility(View.VISIBLE);
            emptyView.loadingView.show();
        }

    }
}
