// Stand-in for AndroidVideoCache's LruDiskUsage: touches a used cache file and drops the least recently used ones.
package g.k.a.p;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class LruDiskUsage {
    public final ExecutorService workerThread = Executors.newSingleThreadExecutor();

    /** Keep the cache once it holds these files with this total size. */
    protected abstract boolean accept(long totalSize, int count);

    /** Touch a cache file (it becomes the most recently used) and trim its folder. */
    public class TouchCallable implements Callable<Void> {
        private final File file;

        public TouchCallable(File file) {
            this.file = file;
        }

        @Override
        public Void call() {
            long now = System.currentTimeMillis();
            if (file.exists() && !file.setLastModified(now)) file.setLastModified(now);
            File[] files = file.getParentFile() != null ? file.getParentFile().listFiles() : null;
            if (files == null) return null;
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File one, File two) {
                    return Long.compare(one.lastModified(), two.lastModified());
                }
            });
            long total = 0;
            for (File each : files) total += each.length();
            int count = files.length;
            for (File each : files) {
                if (accept(total, count)) break;
                long size = each.length();
                if (!each.equals(file) && each.delete()) {
                    total -= size;
                    count--;
                }
            }
            return null;
        }
    }
}
