package app.event;

/** Posted when the data behind the loader pages changed, so each page restarts its loaders. */
public class DataChangedEvent {
}
