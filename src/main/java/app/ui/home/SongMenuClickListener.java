package app.ui.home;

import android.view.View;

import com.bravavel.freedownload.ui.activitys.MainActivity;
import com.lzx.starrysky.SongInfo;

import app.util.SongUtils;

/**
 * Opens the default menu for one song row.
 */
public class SongMenuClickListener implements View.OnClickListener {
    public final SongInfo song;
    public final SongListAdapter owner;

    public SongMenuClickListener(SongListAdapter owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        // owner.d must be a MainActivity, or this cast throws.
        SongUtils.showDefaultSongMenu((MainActivity) owner.d, v, song);
    }
}
