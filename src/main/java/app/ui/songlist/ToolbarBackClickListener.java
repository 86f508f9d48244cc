/*
 * Back-arrow handler that pops the OnlinePlaylistSongsFragment it was built with.
 */
package app.ui.songlist;

import android.view.View;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final OnlinePlaylistSongsFragment fragment;

    public ToolbarBackClickListener(OnlinePlaylistSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.pop();
    }
}
