package app.event;

/** Posted when the device's song library changed (a file was deleted or renamed). */
public class LibraryChangedEvent {
}
