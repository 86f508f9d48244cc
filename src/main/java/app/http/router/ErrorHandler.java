/*
 * A RouteHandler with no members beyond the empty interface it implements.
 */
package app.http.router;

public class ErrorHandler implements RouteHandler {
}
