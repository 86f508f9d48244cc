// Stand-in for AndroidVideoCache's TotalSizeLruDiskUsage: keeps the cache under a total size.
package g.k.a.p;

public class TotalSizeLruDiskUsage extends LruDiskUsage {
    private final long maxSize;

    /**
     * No check on maxSize here; the library rejects zero or less with IllegalArgumentException.
     */
    public TotalSizeLruDiskUsage(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean accept(long totalSize, int count) {
        return totalSize <= maxSize;
    }
}
