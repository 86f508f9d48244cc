package app.player.detail;

import android.view.View;

import app.ads.callback.AddToPlaylistDialog;

public final class AddToPlaylistClickListener implements View.OnClickListener {
    public final PlayerFragment holder;

    public AddToPlaylistClickListener(PlayerFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        AddToPlaylistDialog.newInstance(holder.currentSong).show(holder.c_3.getSupportFragmentManager(), "AddToPlaylist");
    }
}
