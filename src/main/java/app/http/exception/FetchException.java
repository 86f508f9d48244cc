/*
 * An IOException subtype that carries just a message.
 */
package app.http.exception;

import java.io.IOException;

public class FetchException extends IOException {
    public FetchException(String message) {
        super(message);
    }
}
