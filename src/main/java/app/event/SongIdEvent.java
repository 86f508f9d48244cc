/*
 * Holds a single immutable id string, passed in through the constructor.
 */
package app.event;

/** Posted when a song starts playing (its id) or playback pauses (""), so lists mark the playing row. */
public class SongIdEvent {
    public final String songId;

    public SongIdEvent(String songId) {
        this.songId = songId;
    }
}
