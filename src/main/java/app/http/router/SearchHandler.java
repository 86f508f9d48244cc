/*
 * A RouteHandler with no fields or methods of its own.
 */
package app.http.router;

public class SearchHandler implements RouteHandler {
}
