// Stand-in for Fast Android Networking's ANResponse (obfuscated name g.d.a.e_2): a result or an error.
package g.d.a;

public class ANResponse<T> {
    /** the parsed result, null on error */
    public final T result;
    /** the error, null on success */
    public final Throwable error;

    public ANResponse(T result, Throwable error) {
        this.result = result;
        this.error = error;
    }

    /** isSuccess */
    public boolean isSuccess() {
        return error == null;
    }
}
