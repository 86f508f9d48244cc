/*
 * Supplies songs for a keyword search, first from SongSearchApi and then from SongSearch when that
 * gives null or an empty list. hasMore is true only while SongSearch.searchCursor is set, and
 * resetPaging clears it.
 */
package app.music.ui.list;

import app.music.StringCrypt;
import app.data.SongSearch;
import app.data.SongSearchApi;
import app.music.ui.list.item.BaseSongListFragment;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;

public class LocalSongFragment extends BaseSongListFragment {

    @Override
    public boolean hasMore() {
        return SongSearch.searchCursor != null;
    }

    @Override
    public ArrayList<SongInfo> getSongs() {
        try {
            ArrayList songs = SongSearchApi.searchSongs(searchKeyword);
            if (songs == null || songs.size() == 0) {
                songs = SongSearch.searchSongs(searchKeyword);
            }
            return songs;
        } catch (Throwable e) {
            e.printStackTrace();
            StringCrypt.decrypt("");
            e.getMessage();
        }
        // Any failure gives null, which SongLoadSubscriber turns into an error.
        return null;
    }

    @Override
    public void resetPaging() {
        SongSearch.searchCursor = null;
    }
}
