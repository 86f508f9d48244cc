/*
 * Gated click on a chart tile. It does nothing while SettingsManager's isAnyEnabled is false;
 * otherwise it starts the screen through the HomeFragment reached from the adapter's
 * GridSectionDelegate.
 */
package app.home.musiclist;

import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

import app.data.SettingsManager;

/**
 * Opens MusicListSongsFragment for one chart tile, using the tile's id and name.
 */
public class ChartItemClickListener implements View.OnClickListener {
    /**
     * The adapter that bound the tile, kept for its host delegate.
     */
    public final ChartAdapter adapter;
    public final MusicModel.HomeDataModel model;


    public ChartItemClickListener(
            ChartAdapter adapter,
            MusicModel.HomeDataModel model) {
        this.adapter = adapter;
        this.model = model;
    }


    @Override
    public void onClick(View view) {
        if (!SettingsManager.getInstance().isAnyEnabled()) {
            return;
        }
        // The HomeFragment's supportActivity supplies the top fragment whose transaction is cast
        // and started.
        HomeFragment home = adapter.host.fragment;
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) home.supportActivity.getTopFragment().extraTransaction())
                .start(MusicListSongsFragment.newInstance(model.id,model.name), 0);
    }
}
