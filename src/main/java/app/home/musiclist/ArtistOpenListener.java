/*
 * Opens a SongListFragment for a playlist row. The row's id becomes the "id" argument that
 * SongListFragment pages its search with. The url field becomes "name", which SongListFragment
 * shows as the toolbar title.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.view.View;

import app.model.MusicResult;

public class ArtistOpenListener implements View.OnClickListener {
    public final PlaylistListFragment host;
    public final MusicResult item;

    public ArtistOpenListener(PlaylistListFragment host,MusicResult item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The transaction comes from the activity's current top fragment, not from the host
        // itself.
        n.c.a.ExtraTransaction router = this.host.supportActivity.getTopFragment().extraTransaction();
        String id = item.id;
        String name = item.url;
        SongListFragment fragment = new SongListFragment();
        Bundle args = new Bundle();
        args.putString("id",id);
        args.putString("name",name);
        fragment.setArguments(args);
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) router).start(fragment, 0);
    }
}
