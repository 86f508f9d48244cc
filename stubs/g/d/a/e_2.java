// Stand-in for Fast Android Networking's ANResponse (obfuscated name g.d.a.e_2): a result or an error.
package g.d.a;

public class e_2<T> {
    /** the parsed result, null on error */
    public final T a;
    /** the error, null on success */
    public final Throwable b;

    public e_2(T result, Throwable error) {
        this.a = result;
        this.b = error;
    }

    /** isSuccess */
    public boolean a() {
        return b == null;
    }
}
