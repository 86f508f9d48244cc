package app.music.event;

// Posted when the saved search keywords changed, so the history list reloads
public class SearchHistoryEvent {
}
