package app.event;

/** Posted when a download finished: the downloads badge counts it and the download page closes. */
public class DownloadNumEvent {
}
