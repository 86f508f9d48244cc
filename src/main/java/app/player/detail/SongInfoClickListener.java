/*
 * Click handler that opens a song list sheet for the player fragment's current song. Nothing opens
 * when there is no current song, and any error from building or showing the sheet is printed and
 * swallowed.
 */
package app.player.detail;

import android.view.View;

import app.ads.callback.SongListSheet;

public final class SongInfoClickListener implements View.OnClickListener {
    public final PlayerFragment playerFragment;

    public SongInfoClickListener(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (playerFragment.currentSong != null) {
                new SongListSheet(playerFragment.supportActivity, playerFragment.currentSong).show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
