// Stand-in for the StarrySky config: notification, interceptors and image loader.
package g.y.b;

import java.util.ArrayList;
import java.util.List;

public class StarrySkyConfig {
    public final boolean isOpenNotification;
    public final g.y.b.l.NotificationConfig notificationConfig;
    public final boolean isOpenCache;
    public final List<g.y.b.k.ISyInterceptor> interceptors;
    public final g.y.b.j.ImageLoaderStrategy imageLoader;

    public StarrySkyConfig(Builder builder) {
        this.isOpenNotification = builder.isOpenNotification;
        this.notificationConfig = builder.notificationConfig;
        this.isOpenCache = builder.isOpenCache;
        this.interceptors = new ArrayList<>(builder.interceptors);
        this.imageLoader = builder.imageLoader;
    }

    /**
     * StarrySky's builder is set through chained methods, but this stub's builder is plain public
     * fields read by the config constructor.
     */
    public static class Builder {
        /** open the notification */
        public boolean isOpenNotification;
        public g.y.b.l.NotificationConfig notificationConfig;
        public boolean isOpenCache;
        public List<g.y.b.k.ISyInterceptor> interceptors = new ArrayList<>();
        public g.y.b.j.ImageLoaderStrategy imageLoader;

        public Builder() {
        }

        public Builder(StarrySkyConfig config) {
            this.isOpenNotification = config.isOpenNotification;
            this.notificationConfig = config.notificationConfig;
            this.isOpenCache = config.isOpenCache;
            this.interceptors = new ArrayList<>(config.interceptors);
            this.imageLoader = config.imageLoader;
        }
    }
}
