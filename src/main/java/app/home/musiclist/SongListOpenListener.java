/*
 * Handles a tap on a limited home grid section. It passes the section's whole list of home items
 * to a new HomeSectionFragment under the "data" key, then starts that fragment.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

import java.util.ArrayList;

public final class SongListOpenListener implements View.OnClickListener {

    public final HomeFragment.LimitedGridDelegate host;
    public final MusicModel music;

    public SongListOpenListener(HomeFragment.LimitedGridDelegate host,
                                MusicModel music) {
        this.host = host;
        this.music = music;
    }

    @Override public final void onClick(View v) {
        n.c.a.ExtraTransaction router = host.fragment.supportActivity.getTopFragment().extraTransaction();
        // The full item list for the section, handed over as-is to the new screen.
        ArrayList<MusicModel.HomeDataModel> list = music.list;
        HomeSectionFragment fragment = new HomeSectionFragment();
        Bundle args = new Bundle();
        // putParcelableArrayList compiles here only because MusicModel.HomeDataModel is
        // Parcelable.
        args.putParcelableArrayList("data", list);
        fragment.setArguments(args);
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) router).start(fragment, 0);
    }
}
