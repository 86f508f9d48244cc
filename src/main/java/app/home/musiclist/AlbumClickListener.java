/*
 * Opens a playlist detail screen when a grid item is tapped. The screen is built from the tapped
 * item's id, thumbnail and name, and is started from the top fragment of the activity reached
 * through the adapter's owner.
 */
package app.home.musiclist;

import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

import app.data.SettingsManager;

public class AlbumClickListener implements View.OnClickListener {
    public final SectionItemAdapter adapter;
    public final MusicModel.HomeDataModel item;

    public AlbumClickListener(SectionItemAdapter sectionItemAdapter, MusicModel.HomeDataModel homeDataModel) {
        adapter = sectionItemAdapter;
        item = homeDataModel;
    }

    @Override
    public void onClick(View view) {
        SettingsManager settings = SettingsManager.getInstance();
        // Taps do nothing unless the settings singleton reports something enabled, so no screen
        // opens and no transaction is created.
        if (!settings.isAnyEnabled()) {
            return;
        }
        n.c.a.ExtraTransaction transaction = adapter.owner.fragment.supportActivity.getTopFragment().extraTransaction();
        PlaylistDetailFragment fragment = PlaylistDetailFragment.newInstance(item.id, item.thumbnails, item.name);
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) transaction).start(fragment, 0);
    }
}
