// Stand-in for XFrame's HttpCallBack<T>; an engine reads T from the
// subclass's generic superclass.
package g.j0.b.d.b;

public abstract class HttpCallBack<T> {
}
