/*
 * Keeps entries in the order ApiClient added them; getTrack and getPlaylist scan that list and
 * return the first entry of their type, so later entries of the same type are never returned.
 */
package app.http.model;

import java.util.ArrayList;
import java.util.List;

// The entries of one search answer
public class SearchData {
    public final List<ApiItem> items = new ArrayList<>();

    // the first track found, or null
    public TrackItem getTrack() {
        for (ApiItem item : items) {
            if (item instanceof TrackItem) {
                return (TrackItem) item;
            }
        }
        return null;
    }

    // the first playlist found, or null
    public ListItem getPlaylist() {
        for (ApiItem item : items) {
            if (item instanceof ListItem) {
                return (ListItem) item;
            }
        }
        return null;
    }
}
