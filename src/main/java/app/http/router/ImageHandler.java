/*
 * Implements RouteHandler and declares no fields or methods of its own.
 */
package app.http.router;

public class ImageHandler implements RouteHandler {
}
