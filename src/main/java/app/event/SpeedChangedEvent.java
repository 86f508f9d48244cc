package app.event;

/** Posted when the playback speed was changed. */
public class SpeedChangedEvent {
}
