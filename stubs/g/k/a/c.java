// Stand-in for AndroidVideoCache's Config: where cached videos go, how they are named, how much is kept.
package g.k.a;

import java.io.File;

public class c {
    /** cache folder */
    public final File a;
    /** file name generator */
    public final g.k.a.p.f_2 b;
    /** disk usage (trims the cache) */
    public final g.k.a.p.e_2 c;
    /** source info storage */
    public final g.k.a.r.a_2 d;
    /** headers added to the origin requests */
    public final g.k.a.q.a_2 e;

    public c(File cacheRoot, g.k.a.p.f_2 fileNameGenerator, g.k.a.p.e_2 diskUsage, g.k.a.r.a_2 sourceInfoStorage,
             g.k.a.q.a_2 headerInjector) {
        a = cacheRoot;
        b = fileNameGenerator;
        c = diskUsage;
        d = sourceInfoStorage;
        e = headerInjector;
    }
}
