// Stand-in for the StarrySky config: notification, interceptors and image loader.
package g.y.b;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final boolean a;
    public final g.y.b.l.b b;
    public final boolean d;
    public final List<g.y.b.k.e_2> g;
    public final g.y.b.j.d_2 h_3;

    public f_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.d = builder.d;
        this.g = new ArrayList<>(builder.g);
        this.h_3 = builder.h_3;
    }

    public static class a_2 {
        /** open the notification */
        public boolean a;
        public g.y.b.l.b b;
        public boolean d;
        public List<g.y.b.k.e_2> g = new ArrayList<>();
        public g.y.b.j.d_2 h_3;

        public a_2() {
        }

        public a_2(f_2 config) {
            this.a = config.a;
            this.b = config.b;
            this.d = config.d;
            this.g = new ArrayList<>(config.g);
            this.h_3 = config.h_3;
        }
    }
}
