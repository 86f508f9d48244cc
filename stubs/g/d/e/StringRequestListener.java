// Stand-in for Fast Android Networking's StringRequestListener.
package g.d.e;

/**
 * Both methods are empty defaults here. The library's are abstract, and its onError takes an
 * ANError.
 */
public interface StringRequestListener {
    /** onResponse, on the main thread */
    default void onResponse(String response) {
    }

    /** onError, on the main thread */
    default void onError(Throwable error) {
    }
}
