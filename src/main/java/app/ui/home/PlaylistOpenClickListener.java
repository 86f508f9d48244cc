package app.ui.home;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.ui.activitys.MainActivity;

import app.model.SongQueue;
import app.ui.songlist.SongListFragment;

public class PlaylistOpenClickListener implements View.OnClickListener {
    public final SongQueue playlist;
    public final PlaylistListAdapter adapter;

    public PlaylistOpenClickListener(PlaylistListAdapter adapter, SongQueue playlist) {
        this.adapter = adapter;
        this.playlist = playlist;
    }

    @Override
    public void onClick(View v) {
        // Opening position 5 clears its shuffled flag, which hides its indicator on the next bind.
        if (playlist.position == 5) {
            playlist.shuffled = false;
            adapter.notifyDataSetChanged();
        }
        // adapter.d must be a MainActivity, or this cast throws.
        n.c.a.a_2 router = ((n.c.a.h_2) ((MainActivity) adapter.d).C()).m();
        int position = this.playlist.position;
        String name = this.playlist.name;
        String key = this.playlist.key;
        SongListFragment fragment = new SongListFragment();
        Bundle bundle = new Bundle();
        // "playlistid" receives playlist.name, while "name" receives playlist.key, the value shown
        // as the row title.
        bundle.putInt("type", position);
        bundle.putString("playlistid", name);
        bundle.putString("name", key);
        fragment.setArguments(bundle);
        router.a(fragment, 2);
    }
}
