/*
 * Handles a popup menu for a whole song list. It copies the list, shuffles the copy for the
 * shuffle item and asks the StarrySky player to play it from the first song.
 */
package app.util;

import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;

import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Popup menu of a whole song list: play it in order or shuffled
public class PlaylistMenuAdapter implements PopupMenu.OnMenuItemClickListener {
    public final List<SongInfo> songs;

    public PlaylistMenuAdapter(List<SongInfo> songs) {
        this.songs = songs;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A null or empty list, or any item other than play and shuffle, returns false so the
        // click is not consumed.
        if (songs == null || songs.isEmpty()) {
            return false;
        }
        // The copy keeps the caller's list in its own order when shuffling.
        ArrayList<SongInfo> list = new ArrayList<>(songs);
        if (item.getItemId() == R.id.songlist_menu_shuffle) {
            Collections.shuffle(list);
        } else if (item.getItemId() != R.id.songlist_menu_play) {
            return false;
        }
        g.y.b.StarrySky.with().playMusic(list, 0);
        return true;
    }
}
