package app.ui.songlist;

import android.view.View;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final OnlinePlaylistSongsFragment dialog;

    public ToolbarBackClickListener(OnlinePlaylistSongsFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.p();
    }
}
