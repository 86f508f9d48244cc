/*
 * Background reload that refreshes one of the fragment's two song sources and then rebuilds the
 * list through sortSongs.
 */
package app.ui.songlist;

import com.bravavel.freedownload.MusicApp;

import app.provider.SongStore;

public class LoadSongsTask implements Runnable {
    public final LocalMusicFragment fragment;
    public final boolean forceReload;

    public LoadSongsTask(LocalMusicFragment fragment, boolean forceReload) {
        this.fragment = fragment;
        this.forceReload = forceReload;
    }

    @Override
    public void run() {
        // True re-reads the song store and false re-scans the device; the same flag also tells
        // sortSongs whether to rebuild the ad header.
        if (forceReload) {
            fragment.dbSongs = SongStore.getAllSongs();
        } else {
            fragment.fileSongs = e.b0.MusicLibraryHelper.getDeviceSongs(MusicApp.context);
        }
        LocalMusicFragment.sortSongs(fragment, forceReload);
    }
}
