/*
 * Opens a category song list when a titled banner page is clicked. It builds a
 * CategorySongsFragment whose arguments carry the item's url and name, and starts it from the top
 * fragment of the adapter's activity. While isAnyEnabled is false, a click does nothing.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

import app.data.SettingsManager;
import app.home.musiclist.CategorySongsFragment;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final TitledBannerAdapter adapter;
    public final MusicModel.HomeDataModel model;

    @Override
    public final void onClick(View v) {
        if (SettingsManager.getInstance().isAnyEnabled()) {
            // adapter.activity must be an n.c.a.SupportActivity, or this cast throws.
            n.c.a.ExtraTransaction router = ((n.c.a.SupportActivity) adapter.activity).getTopFragment().extraTransaction();
            String url = model.url;
            String name = model.name;
            CategorySongsFragment fragment = new CategorySongsFragment();
            Bundle bundle = new Bundle();
            // The key "id" holds model.url, not model.id.
            bundle.putString("id", url);
            bundle.putString("name", name);
            fragment.setArguments(bundle);
            ((n.c.a.ExtraTransaction.ExtraTransactionImpl) router).start(fragment, n.c.a.ExtraTransaction.STANDARD);
        }
    }

    public PlaylistItemClickListener(TitledBannerAdapter adapter, MusicModel.HomeDataModel model) {
        this.adapter = adapter;
        this.model = model;
    }
}
