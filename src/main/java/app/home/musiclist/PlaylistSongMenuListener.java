package app.home.musiclist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import app.util.SongUtils;

public class PlaylistSongMenuListener implements View.OnClickListener {

    public final PlaylistSongsFragment fragment;
    public final SongInfo song;

    public PlaylistSongMenuListener(PlaylistSongsFragment fragment, SongInfo song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        // Anchors the default song menu to the tapped view for this row's song, using the
        // fragment's supportActivity.
        SongUtils.showDefaultSongMenu(fragment.supportActivity, v, song);
    }
}
