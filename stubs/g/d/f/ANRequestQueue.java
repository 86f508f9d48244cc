// Stand-in for Fast Android Networking's request queue: runs requests in the
// background, hands string results to their listener on the main thread, and cancels them by tag.
package g.d.f;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import g.d.a.ANRequest;
import g.d.a.ANResponse;

public class ANRequestQueue {
    private static ANRequestQueue instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ANRequestQueue getInstance() {
        if (instance == null) {
            instance = new ANRequestQueue();
        }
        return instance;
    }

    public void addRequest(final ANRequest<?> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ANResponse<?> response = request.execute();
                // Only a string listener is served. A request without one still runs but reports
                // to no one, and JSON results reach it as text through String.valueOf, unlike the
                // library's typed listeners.
                if (request.stringRequestListener == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccess()) {
                            request.stringRequestListener.onResponse(String.valueOf(response.result));
                        } else {
                            request.stringRequestListener.onError(response.error);
                        }
                    }
                });
            }
        });
    }

    /** cancels every request made with this tag */
    public void cancelRequestWithGivenTag(Object tag) {
        ANRequest.cancel(tag);
    }
}
