/*
 * Click handler that opens the add-to-playlist dialog for the player fragment's current song,
 * shown through the activity's support fragment manager under the tag AddToPlaylist.
 */
package app.player.detail;

import android.view.View;

import app.ads.callback.AddToPlaylistDialog;

public final class AddToPlaylistClickListener implements View.OnClickListener {
    public final PlayerFragment playerFragment;

    public AddToPlaylistClickListener(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public final void onClick(View v) {
        AddToPlaylistDialog.newInstance(playerFragment.currentSong).show(playerFragment.supportActivity.getSupportFragmentManager(), "AddToPlaylist");
    }
}
