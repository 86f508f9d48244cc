package app.event;

/** Posted when a song could not be fetched for download; the download page closes. */
public class PlayErrorEvent {
}
