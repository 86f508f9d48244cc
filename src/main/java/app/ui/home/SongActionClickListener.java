/*
 * Shows the default song menu for one song when clicked, using the activity of its SongActionHost.
 * Any Throwable raised while building or showing the menu is printed, and the click has no other
 * effect.
 */
package app.ui.home;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import app.util.SongUtils;

public class SongActionClickListener implements View.OnClickListener {
    public final SongInfo song;
    public final SongActionHost owner;

    public SongActionClickListener(SongActionHost owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        try {
            SongUtils.showDefaultSongMenu(owner.activity, v, song);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
