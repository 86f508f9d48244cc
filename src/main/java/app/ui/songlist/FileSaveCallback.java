/*
 * Folder-chooser result that, for a readable and writable folder, posts a LyricFileWriter for that
 * path to the IO handler, stores the path in preferences and shows it in the fragment's path text.
 * Any other folder only produces an error toast.
 */
package app.ui.songlist;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.music.StringCrypt;
import app.util.LyricFileWriter;
import app.util.PrefsHolder;
import app.util.SongUtils;

import java.io.File;

public class FileSaveCallback implements g.b0.a.a.a.ChooserDialog.Result {
    public final LocalMusicFragment fragment;

    public FileSaveCallback(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChoosePath(String path, File folder) {
        if(folder.canRead()&&folder.canWrite()){
            g.e0.a.TaskScheduler.ioHandler().post(new LyricFileWriter(path));
            PrefsHolder.getInstance(MusicApp.context).put(StringCrypt.decrypt(""), path);
            fragment.pathInfo.pathText.setText(path);

        }else{
            SongUtils.showToastRes(R.string.b6);
        }
    }

}
