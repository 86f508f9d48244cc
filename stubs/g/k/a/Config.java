// Stand-in for AndroidVideoCache's Config: where cached videos go, how they are named, how much is kept.
package g.k.a;

import java.io.File;

/**
 * Unlike AndroidVideoCache's Config, whose fields are typed by interfaces, this stub fixes the MD5
 * name generator, LRU disk usage and empty header injector classes.
 */
public class Config {
    /** cache folder */
    public final File cacheDirectory;
    /** file name generator */
    public final g.k.a.p.Md5FileNameGenerator cacheFileNameGenerator;
    /** disk usage (trims the cache) */
    public final g.k.a.p.LruDiskUsage cacheDiskUsage;
    /** source info storage */
    public final g.k.a.r.SourceInfoStorage originInfoStorage;
    /** headers added to the origin requests */
    public final g.k.a.q.EmptyHeadersInjector originHeaderInjector;

    public Config(File cacheRoot, g.k.a.p.Md5FileNameGenerator fileNameGenerator, g.k.a.p.LruDiskUsage diskUsage, g.k.a.r.SourceInfoStorage sourceInfoStorage,
             g.k.a.q.EmptyHeadersInjector headerInjector) {
        cacheDirectory = cacheRoot;
        cacheFileNameGenerator = fileNameGenerator;
        cacheDiskUsage = diskUsage;
        originInfoStorage = sourceInfoStorage;
        originHeaderInjector = headerInjector;
    }
}
