/*
 * Click handler for a featured-playlist row that opens an OnlinePlaylistSongsFragment with the
 * song's url and name as arguments, started in standard mode from the activity's top fragment.
 */
package app.ui.songlist;

import android.os.Bundle;
import android.view.View;

import app.data.SettingsManager;
import app.data.SongItem;

public class SongItemClickListener implements View.OnClickListener {
    public final FeaturedPlaylistsFragment.SongAdapter adapter;
    public final SongItem song;

    public SongItemClickListener(FeaturedPlaylistsFragment.SongAdapter adapter, SongItem song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        SettingsManager settingsManager=SettingsManager.getInstance();
        // Clicks do nothing unless SettingsManager reports some setting enabled.
        if(!settingsManager.isAnyEnabled())return;
        n.c.a.SupportFragment fragment = adapter.getFragment();
        // The transaction is taken from the top fragment rather than from the adapter's fragment,
        // so the new page opens above whatever is currently showing.
        n.c.a.ExtraTransaction transaction = fragment.supportActivity.getTopFragment().extraTransaction();
        OnlinePlaylistSongsFragment songsFragment = new OnlinePlaylistSongsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", song.url);
        arguments.putString("name", song.name);
        songsFragment.setArguments(arguments);
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) transaction).start(songsFragment, n.c.a.ExtraTransaction.STANDARD);
    }
}
