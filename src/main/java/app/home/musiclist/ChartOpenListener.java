/*
 * Opens a PlaylistDetailFragment for an album row, passing the row's id, cover and url fields in
 * that order.
 */
package app.home.musiclist;

import android.view.View;

import app.model.MusicResult;

public final class ChartOpenListener implements View.OnClickListener {
    public final ChartListFragment host;
    public final MusicResult item;

    public ChartOpenListener(ChartListFragment host,MusicResult item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The transaction belongs to the top fragment of the host's activity.
        n.c.a.ExtraTransaction router = this.host.supportActivity.getTopFragment().extraTransaction();
        PlaylistDetailFragment fragment = PlaylistDetailFragment.newInstance(item.id,item.cover,item.url);
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) router).start(fragment, 0);


    }
}
