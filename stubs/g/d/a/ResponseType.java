// Stand-in for Fast Android Networking's ResponseType (obfuscated name g.d.a.i_2).
package g.d.a;

public enum ResponseType {
    STRING, JSON_OBJECT, JSON_ARRAY
}
