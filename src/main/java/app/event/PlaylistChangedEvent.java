package app.event;

/** Posted when a playlist, the favourites or the recently played list changed, so the lists reload. */
public class PlaylistChangedEvent {
}
