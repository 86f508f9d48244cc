/*
 * Sorts songs by name without regard to case, with unnamed songs after named ones.
 */
package app.util;

import com.lzx.starrysky.SongInfo;

import java.util.Comparator;

/**
 * Orders songs by title, ignoring case; songs without a title go last.
 */
public class SongTitleComparator implements Comparator<SongInfo> {

    @Override
    public int compare(SongInfo first, SongInfo second) {
        if (first.songName == null || second.songName == null) {
            // For example, (null, "a") gives 1, so the null sorts after; ("a", null) gives -1; two
            // nulls give 0.
            return first.songName == null ? (second.songName == null ? 0 : 1) : -1;
        }
        return first.songName.compareToIgnoreCase(second.songName);
    }
}
