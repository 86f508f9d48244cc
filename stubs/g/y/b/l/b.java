// Stand-in for the StarrySky NotificationConfig: the activity a player notification opens.
package g.y.b.l;

public class b {
    public final String a;

    public b(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        /** class name of the activity to open */
        public String a;
    }
}
