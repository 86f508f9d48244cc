/*
 * A RouteHandler type with an empty body and no members.
 */
package app.http.router;

public class NamedHandler implements RouteHandler {
}
