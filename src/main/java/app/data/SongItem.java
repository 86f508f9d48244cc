/*
 * Immutable value of three strings; presetSongs is one static list shared by all callers, which
 * starts empty and nothing here adds to it.
 */
package app.data;

import java.util.ArrayList;

// A featured online playlist: its name, page url and cover
public class SongItem {
    public static final ArrayList<SongItem> presetSongs = new ArrayList<>();

    public final String name;
    public final String url;
    public final String coverUrl;

    public SongItem(String name, String url, String coverUrl) {
        this.name = name;
        this.url = url;
        this.coverUrl = coverUrl;
    }
}
