// Stand-in for AndroidVideoCache's TotalSizeLruDiskUsage: keeps the cache under a total size.
package g.k.a.p;

public class g_2 extends e_2 {
    private final long maxSize;

    public g_2(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean accept(long totalSize, int count) {
        return totalSize <= maxSize;
    }
}
