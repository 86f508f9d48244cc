package app.http.router;

/** Maps a remote url to the handler of its content. */
public interface Router {
}
