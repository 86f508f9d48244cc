// Stand-in for Fast Android Networking's ResponseType.
package g.d.a;

public enum ResponseType {
    STRING, JSON_OBJECT, JSON_ARRAY
}
