/*
 * Plays the fragment's local songs in random order when clicked.
 */
package app.ui.songlist;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;
import java.util.Collections;

import app.util.SongUtils;

public final class ShuffleClickListener implements View.OnClickListener {
    
    public final LocalMusicFragment owner;
    
    public ShuffleClickListener(LocalMusicFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view) {
        // With a null or empty list there is no playback and no toast.
        if (owner.localSongs != null && owner.localSongs.size() > 0) {
            // The songs are copied before shuffling, so the fragment's own list keeps its order.
            // Playback starts at index 0 of the shuffled copy.
            final ArrayList<SongInfo> shuffledList = new ArrayList<>();
            shuffledList.addAll(owner.localSongs);
            Collections.shuffle(shuffledList);
            g.y.b.StarrySky.with().playMusic(shuffledList, 0);
            SongUtils.showToastRes(R.string.nz);
        }
    }
}
