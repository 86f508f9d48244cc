package app.util;

import com.lzx.starrysky.SongInfo;

import java.util.Comparator;

/**
 * Orders songs by title, ignoring case; songs without a title go last.
 */
public class SongTitleComparator implements Comparator<SongInfo> {

    @Override
    public int compare(SongInfo first, SongInfo second) {
        if (first.d == null || second.d == null) {
            return first.d == null ? (second.d == null ? 0 : 1) : -1;
        }
        return first.d.compareToIgnoreCase(second.d);
    }
}
