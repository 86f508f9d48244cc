// Stand-in for Fast Android Networking's ANResponse: a result or an error.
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

    public boolean isSuccess() {
        return error == null;
    }
}
