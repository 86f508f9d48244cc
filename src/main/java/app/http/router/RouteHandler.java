package app.http.router;

/** Handles the content of the urls that match its route. */
public interface RouteHandler {
}
