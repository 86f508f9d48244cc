/*
 * Handles a tap on a horizontal home section. It opens an AlbumListFragment with the section
 * model's id and name as arguments. AlbumListFragment uses the name as its toolbar title.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

public final class PlaylistOpenListener implements View.OnClickListener {

    public final HomeFragment.HorizontalListDelegate host;
    /**
     * Section-level MusicModel rather than a single HomeDataModel item.
     */
    public final MusicModel model;

    public PlaylistOpenListener(HomeFragment.HorizontalListDelegate host,
                                MusicModel model) {
        this.host = host;
        this.model = model;
    }

    @Override public final void onClick(View v) {
        n.c.a.ExtraTransaction router = host.fragment.supportActivity.getTopFragment().extraTransaction();
        String id = model.id;
        String name = model.name;
        // Arguments must be set before start so the new fragment can read them when it
        // initialises.
        AlbumListFragment fragment = new AlbumListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("name", name);
        fragment.setArguments(args);
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) router).start(fragment, 0);
    }
}
