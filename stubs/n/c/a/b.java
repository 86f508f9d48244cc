// Stand-in for Fragmentation's global options: the handler told when a fragment transaction fails.
package n.c.a;

public class b {
    /** The options in use. */
    public static b d;
    public final boolean a;
    public final n.c.a.u.a_2 b;

    public b(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }

    public static class a_2 {
        /** debug mode */
        public boolean a;
        /** told of failed transactions */
        public n.c.a.u.a_2 b;
    }
}
