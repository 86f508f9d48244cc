/*
 * Handles taps on an item inside a HomeSectionFragment. It opens a LocalSongsFragment with the
 * item's url as "id" and its name as "name". Unlike the home-grid listeners, there is no
 * SettingsManager check here.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

public class PlaylistOpenAdapter implements View.OnClickListener {
    /**
     * Section screen whose activity's top fragment provides the transaction.
     */
    public final HomeSectionFragment host;
    public final MusicModel.HomeDataModel model;

    public PlaylistOpenAdapter(HomeSectionFragment host,
                               MusicModel.HomeDataModel model) {
        this.host = host;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        n.c.a.ExtraTransaction router = this.host.supportActivity.getTopFragment().extraTransaction();
        String url = model.url;
        String name = model.name;
        LocalSongsFragment fragment = new LocalSongsFragment();
        Bundle args = new Bundle();
        // The "id" argument holds the url field, in the same way ArtistItemClickListener passes
        // it.
        args.putString("id", url);
        args.putString("name", name);
        fragment.setArguments(args);
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) router).start(fragment, 0);


    }
}
