// Stand-in for a Fast Android Networking listener type (obfuscated name g.d.e.b); the code implements it
// without overriding or calling anything on it.
package g.d.e;

public interface b {
}
