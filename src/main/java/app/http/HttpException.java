/*
 * A checked exception that carries only a message; ApiClient's search reports every failure with
 * it.
 */
package app.http;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
