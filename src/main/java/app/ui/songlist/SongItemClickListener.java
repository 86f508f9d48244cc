package app.ui.songlist;

import android.os.Bundle;
import android.view.View;

import app.data.SettingsManager;
import app.data.SongItem;

public class SongItemClickListener implements View.OnClickListener {
    public final SongListFragment2.SongAdapter adapter;
    public final SongItem song;

    public SongItemClickListener(SongListFragment2.SongAdapter adapter, SongItem song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        SettingsManager settingsManager=SettingsManager.getInstance();
        if(!settingsManager.isAnyEnabled())return;
        n.c.a.h_2 fragment = adapter.getFragment();
        n.c.a.a_2 transaction = fragment.c_3.C().m();
        String url = song.url;
        String name = song.name;
        SongListFragment4 dialog = new SongListFragment4();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("name", name);
        dialog.setArguments(arguments);
        ((n.c.a.a_2.a_3) transaction).a(dialog, SongListFragment2.DEFAULT_POSITION);
    }
}
