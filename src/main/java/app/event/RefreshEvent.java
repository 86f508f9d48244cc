package app.event;

/** Posted when a song list page should load its songs again. */
public class RefreshEvent {
}
