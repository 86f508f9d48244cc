/*
 * Folder-chooser result that ignores any folder the app cannot both read and write; for a usable
 * folder it sets the music folder on the IO handler and then re-sorts the song list.
 */
package app.ui.songlist;

import java.io.File;

public class DownloadCompleteCallback implements g.b0.a.a.a.ChooserDialog.Result {
    public final LocalMusicFragment fragment;

    public DownloadCompleteCallback(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChoosePath(String path, File folder) {
        if(!folder.canRead()||!folder.canWrite()){
            return;
        }
        g.e0.a.TaskScheduler.ioHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // An error here is printed and does not stop the re-sort that follows.
                    LocalMusicFragment.setMusicDir(fragment, path);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                LocalMusicFragment.sortSongs(fragment, false);
            }
        });
    }
}
