// Stand-in for a Fast Android Networking listener type; the code implements it
// without overriding or calling anything on it.
package g.d.e;

public interface b {
}
