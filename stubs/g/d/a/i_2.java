// Stand-in for Fast Android Networking's ResponseType (obfuscated name g.d.a.i_2).
package g.d.a;

public enum i_2 {
    STRING, JSON_OBJECT, JSON_ARRAY
}
