package app.home.musiclist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import app.util.SongUtils;

public class ListSongMenuListener implements View.OnClickListener {

    public final MusicListSongsFragment fragment;
    public final SongInfo song;

    public ListSongMenuListener(MusicListSongsFragment fragment, SongInfo song) {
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
