package app.home.musiclist;

import android.view.View;

import app.model.MusicResult;

/**
 * Opens MusicListSongsFragment for an album row, with the url field passed as the second argument.
 */
public class AlbumOpenListener implements View.OnClickListener {
    public final AlbumListFragment host;
    public final MusicResult item;

    public AlbumOpenListener(AlbumListFragment host,MusicResult item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        n.c.a.ExtraTransaction router = this.host.supportActivity.getTopFragment().extraTransaction();
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) router).start(MusicListSongsFragment.newInstance(item.id, item.url), 0);
    }
}
