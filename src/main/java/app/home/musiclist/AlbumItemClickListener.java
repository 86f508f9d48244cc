/*
 * Tapping a playlist card on the home screen opens a MusicListSongsFragment built from the card's
 * id and name. The click is ignored while SettingsManager reports isAnyEnabled as false.
 */
package app.home.musiclist;

import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

import app.data.SettingsManager;

/**
 * Click target for PlaylistAdapter cards. Opens MusicListSongsFragment by id and name.
 */
public class AlbumItemClickListener implements View.OnClickListener {
    /**
     * The adapter that bound this card; its host delegate's fragment field leads to the
     * HomeFragment.
     */
    public final PlaylistAdapter adapter;
    /**
     * The home item whose id and name are passed to MusicListSongsFragment.newInstance.
     */
    public final MusicModel.HomeDataModel model;


    public AlbumItemClickListener(
            PlaylistAdapter adapter,
            MusicModel.HomeDataModel model) {
        this.adapter = adapter;
        this.model = model;
    }


    @Override
    public void onClick(View view) {
        if (!SettingsManager.getInstance().isAnyEnabled()) {
            return;
        }
        // The chain adapter.host.fragment reaches the HomeFragment, and its supportActivity
        // supplies the top fragment whose transaction starts the new screen.
        HomeFragment home = adapter.host.fragment;
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) home.supportActivity.getTopFragment().extraTransaction())
                .start(MusicListSongsFragment.newInstance(model.id,model.name), 0);
    }
}
