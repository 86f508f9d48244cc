package app.home.musiclist;

import android.view.View;

import app.model.MusicResult;

/**
 * Opens MusicListSongsFragment for a category row by id, with the url field as the second argument.
 */
public class AlbumItemListener implements View.OnClickListener {
    public final CategoryListFragment host;
    public final MusicResult item;

    public AlbumItemListener(CategoryListFragment host,MusicResult item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        n.c.a.ExtraTransaction router = this.host.supportActivity.getTopFragment().extraTransaction();
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) router).start(MusicListSongsFragment.newInstance(item.id,item.url), 0);
    }
}
