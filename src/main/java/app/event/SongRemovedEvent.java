package app.event;

/** Posted when a song file was deleted from the device. */
public class SongRemovedEvent {
}
