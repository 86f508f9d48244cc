// Stand-in for Fragmentation's global options: the handler told when a fragment transaction fails.
package n.c.a;

public class Fragmentation {
    /** The options in use. */
    public static Fragmentation instance;
    public final boolean debug;
    public final n.c.a.u.ExceptionHandler handler;

    public Fragmentation(FragmentationBuilder builder) {
        this.debug = builder.debug;
        this.handler = builder.handler;
    }

    public static class FragmentationBuilder {
        /** debug mode */
        public boolean debug;
        /** told of failed transactions */
        public n.c.a.u.ExceptionHandler handler;
    }
}
