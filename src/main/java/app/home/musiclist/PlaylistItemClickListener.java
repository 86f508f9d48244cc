/*
 * Click handler for a three-icon home item. It acts only while SettingsManager's isAnyEnabled is
 * true, and then pushes the screen through the top fragment of host.fragment's activity.
 */
package app.home.musiclist;

import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

import app.data.SettingsManager;

/**
 * Opens MusicListSongsFragment for one home item, using its id and name.
 */
public final class PlaylistItemClickListener implements View.OnClickListener {

    /**
     * Delegate providing the HomeFragment whose activity owns the fragment stack.
     */
    public final HomeFragment.ThreeIconDelegate host;
    public final MusicModel.HomeDataModel model;


    public PlaylistItemClickListener(HomeFragment.ThreeIconDelegate host,
                                     MusicModel.HomeDataModel model) {
        this.host = host;
        this.model = model;
    }

    @Override public final void onClick(View v) {
        // A false result means the tap is silently ignored.
        if (SettingsManager.getInstance().isAnyEnabled()) {
            ((n.c.a.ExtraTransaction.ExtraTransactionImpl) host.fragment.supportActivity.getTopFragment().extraTransaction())
                    .start(MusicListSongsFragment.newInstance(model.id, model.name), 0);
        }
    }
}
