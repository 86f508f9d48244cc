// Stand-in for Fast Android Networking's StringRequestListener (obfuscated name g.d.e.e_2).
package g.d.e;

public interface e_2 {
    /** onResponse, on the main thread */
    default void a(String response) {
    }

    /** onError, on the main thread */
    default void b(Throwable error) {
    }
}
