/*
 * Opens SongUtils' default song menu for one song when clicked, using the owning adapter's
 * context, which must be an Activity or the cast throws.
 */
package app.ui.home;

import android.app.Activity;
import android.view.View;

import com.lzx.starrysky.SongInfo;

import app.util.SongUtils;

public class SongMenuClickListener implements View.OnClickListener {
    public final SongInfo song;
    public final SongListAdapter owner;

    public SongMenuClickListener(SongListAdapter owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        SongUtils.showDefaultSongMenu((Activity) owner.context, v, song);
    }
}
