package app.ui.home;

import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;
import com.lzx.starrysky.SongInfo;

import app.data.SettingsManager;

/**
 * Click handler for home banner items; does nothing unless a setting is enabled.
 */
public final class HomeItemClickListener implements View.OnClickListener {
    public final MusicModel.HomeDataModel model;

    @Override
    public final void onClick(View v) {
        // The tag literal set below is the same one SongDownloadClickListener checks to send a
        // song through AdDownloadDialog.
        if (SettingsManager.getInstance().isAnyEnabled()) {
            SongInfo songInfo = new SongInfo();
            songInfo.k(model.id);
            songInfo.i(model.thumbnails);
            songInfo.q("msv_ysmic_musdic");
            songInfo.o(model.name);
            songInfo.r("https://www.youtube.com/watch?v=" + model.id);
            g.y.b.e_2.d().c(songInfo);
        }
    }

    public HomeItemClickListener(MusicModel.HomeDataModel model) {
        this.model = model;
    }
}
