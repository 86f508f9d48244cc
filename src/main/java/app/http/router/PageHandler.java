/*
 * Implements the empty RouteHandler interface; the class body is empty.
 */
package app.http.router;

public class PageHandler implements RouteHandler {
}
