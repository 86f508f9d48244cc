package app.ui.songlist;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;
import app.util.LyricFileWriter;
import app.util.PrefsHolder;
import app.util.SongUtils;

import java.io.File;

public class FileSaveCallback implements g.b0.a.a.a.h_2.f_2 {
    public final LocalMusicFragment fragment;

    public FileSaveCallback(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String path, File folder) {
        if(folder.canRead()&&folder.canWrite()){
            g.e0.a.e_2.e().post(new LyricFileWriter(path));
            PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), path);
            fragment.pathInfo.pathText.setText(path);

        }else{
            SongUtils.showToastRes(R.string.b6);
        }
    }

}
