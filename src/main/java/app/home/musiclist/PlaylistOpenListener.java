package app.home.musiclist;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

/**
 * Opens AlbumListFragment for a whole home section, passing the section's id and name. There is no
 * settings gate.
 */
public final class PlaylistOpenListener implements View.OnClickListener {

    public final HomeFragment.HorizontalListDelegate host;
    public final MusicModel model;

    public PlaylistOpenListener(HomeFragment.HorizontalListDelegate host,
                                MusicModel model) {
        this.host = host;
        this.model = model;
    }

    @Override public final void onClick(View v) {
        n.c.a.a_2 router = host.fragment.c_3.C().m();
        String id = model.id;
        String name = model.name;
        AlbumListFragment fragment = new AlbumListFragment();
        Bundle args = new Bundle();
        // AlbumListFragment takes its toolbar title from the "name" key.
        args.putString("id", id);
        args.putString("name", name);
        fragment.setArguments(args);
        ((n.c.a.a_2.a_3) router).a(fragment, 0);
    }
}
