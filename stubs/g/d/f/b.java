// Stand-in for Fast Android Networking's request queue (obfuscated name g.d.f.b): runs requests in the
// background, hands string results to their listener on the main thread, and cancels them by tag.
package g.d.f;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import g.d.a.d_2;
import g.d.a.e_2;

public class b {
    private static b instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** getInstance */
    public static synchronized b c() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** addRequest */
    public void a(final d_2<?> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final e_2<?> response = request.c();
                if (request.v_2 == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.a()) {
                            request.v_2.a(String.valueOf(response.a));
                        } else {
                            request.v_2.b(response.b);
                        }
                    }
                });
            }
        });
    }

    /** cancels every request made with this tag */
    public void b(Object tag) {
        d_2.cancel(tag);
    }
}
