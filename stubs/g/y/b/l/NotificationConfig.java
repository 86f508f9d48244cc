// Stand-in for the StarrySky NotificationConfig: the activity a player notification opens.
package g.y.b.l;

public class NotificationConfig {
    public final String targetClass;

    public NotificationConfig(Builder builder) {
        this.targetClass = builder.targetClass;
    }

    public static class Builder {
        /** class name of the activity to open */
        public String targetClass;
    }
}
