/*
 * Handles taps on an artist cell. While SettingsManager's isAnyEnabled holds, it opens a
 * LocalSongsFragment for the bound home item. The item's url goes under the "id" key and its name
 * under "name".
 */
package app.home.musiclist;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

import app.data.SettingsManager;

public class ArtistItemClickListener implements View.OnClickListener {
    public final ArtistAdapter adapter;
    public final MusicModel.HomeDataModel model;


    public ArtistItemClickListener(
            ArtistAdapter adapter,
            MusicModel.HomeDataModel model) {
        this.adapter = adapter;
        this.model = model;
    }


    @Override
    public void onClick(View view) {
        if (!SettingsManager.getInstance().isAnyEnabled()) {
            return;
        }
        // adapter.host.fragment leads to the HomeFragment, whose activity's top fragment provides
        // the transaction used below.
        HomeFragment home = adapter.host.fragment;
        n.c.a.ExtraTransaction router = home.supportActivity.getTopFragment().extraTransaction();
        String url = model.url;
        String name = model.name;
        LocalSongsFragment fragment = new LocalSongsFragment();
        Bundle args = new Bundle();
        // The "id" key carries the url field, not model.id.
        args.putString("id", url);
        args.putString("name", name);
        fragment.setArguments(args);
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) router).start(fragment, 0);
    }
}
