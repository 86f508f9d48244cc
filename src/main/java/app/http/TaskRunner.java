/*
 * Holds shared HTTP settings: a default request-header map filled in the constructor with two
 * entries, and a cached thread pool. The pool's threads come from one static factory, built in the
 * static initializer before any instance exists, that names threads with a fixed prefix plus a
 * running number and marks them daemon.
 */
package app.http;

import app.music.StringCrypt;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskRunner {
    private static final String namePrefix = StringCrypt.decrypt("");

    public static final ThreadFactory threadFactory;

    public Map<String, String> headers  = new HashMap<>();
    /**
     * Each TaskRunner gets its own pool, but all pools share the single static factory and its
     * counter.
     */
    public ExecutorService     executor = Executors.newCachedThreadPool(threadFactory);

    static {
        StringCrypt.decrypt("");
        StringCrypt.decrypt("");
        threadFactory = new ThreadFactory() {
            // The counter starts at 1, so the first thread gets the prefix plus "1", the next the
            // prefix plus "2", across every pool.
            private final AtomicInteger        threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // Uses the security manager's thread group when one is installed, otherwise the
                // group of the thread asking for a new one.
                SecurityManager securityManager = System.getSecurityManager();
                ThreadGroup    group = (securityManager != null) ?
                        securityManager.getThreadGroup() :
                        Thread.currentThread().getThreadGroup();
                Thread         thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement());
                // Daemon threads do not keep the JVM running after the main threads finish.
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    public TaskRunner() {
        String firstHeaderName = StringCrypt.decrypt("");
        String firstHeaderValue = StringCrypt.decrypt("");
        // If both names come out equal, the second put replaces this entry.
        headers.put(firstHeaderName, firstHeaderValue);

        String secondHeaderName = StringCrypt.decrypt("");
        String secondHeaderValue = StringCrypt.decrypt("");
        headers.put(secondHeaderName, secondHeaderValue);
    }
}
