// Stand-in for XFrame's HttpCallBack<T> (obfuscated name g.j0.b.d.b.a_2); an engine reads T from the
// subclass's generic superclass.
package g.j0.b.d.b;

public abstract class HttpCallBack<T> {
}
