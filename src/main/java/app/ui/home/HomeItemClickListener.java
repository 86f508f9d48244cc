/*
 * Starts playback of a home item when its view is clicked. onClick copies the item's id, thumbnail
 * and name into a new SongInfo and passes it to playMusicByInfo.
 */
package app.ui.home;

import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;
import com.lzx.starrysky.SongInfo;

import app.data.SettingsManager;

public final class HomeItemClickListener implements View.OnClickListener {
    public final MusicModel.HomeDataModel model;

    @Override
    public final void onClick(View v) {
        // While isAnyEnabled is false, a click does nothing. model.id is used both as the song id
        // and to build the page url.
        if (SettingsManager.getInstance().isAnyEnabled()) {
            SongInfo songInfo = new SongInfo();
            songInfo.setSongId(model.id);
            songInfo.setSongCover(model.thumbnails);
            songInfo.setSource("msv_ysmic_musdic");
            songInfo.setSongName(model.name);
            songInfo.setPageUrl("https://www.youtube.com/watch?v=" + model.id);
            g.y.b.StarrySky.with().playMusicByInfo(songInfo);
        }
    }

    public HomeItemClickListener(MusicModel.HomeDataModel model) {
        this.model = model;
    }
}
