// Stand-in for the StarrySky interceptor runner: passes a song through each interceptor in turn, off the main thread.
package g.y.b.k;

import com.lzx.starrysky.SongInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InterceptorRunner {

    /** Where a chain ends: the song may play, or it may not. */
    public interface Result {
        void onContinue(SongInfo song);

        void onInterrupt(SongInfo song, Throwable reason);
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private InterceptorChain current;

    /** Starts a new chain for the song; a chain still running is cancelled. */
    public synchronized void run(SongInfo song, List<ISyInterceptor> interceptors, g.y.a.Playback player, Result result) {
        if (current != null) {
            current.cancelled = true;
        }
        final InterceptorChain chain = current = new InterceptorChain(song, interceptors, player, result);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                chain.onContinue(chain.song);
            }
        });
    }

    /** One pass of a song through the interceptors. */
    public static class InterceptorChain implements InterceptorCallback {
        private final List<ISyInterceptor> interceptors;
        private final g.y.a.Playback player;
        private final Result result;
        private SongInfo song;
        private int index;
        private boolean done;
        volatile boolean cancelled;

        InterceptorChain(SongInfo song, List<ISyInterceptor> interceptors, g.y.a.Playback player, Result result) {
            this.song = song;
            this.interceptors = interceptors;
            this.player = player;
            this.result = result;
        }

        /** go on with the next interceptor, then play */
        @Override
        public void onContinue(SongInfo next) {
            if (done) return;
            if (cancelled) {
                onInterrupt(new g.y.b.i.PlayInterruptedException());
                return;
            }
            song = next;
            if (index < interceptors.size()) {
                ISyInterceptor interceptor = interceptors.get(index++);
                try {
                    interceptor.process(next, player, this);
                } catch (Throwable t) {
                    onInterrupt(t);
                }
            } else {
                done = true;
                result.onContinue(next);
            }
        }

        /** stop here: the song does not play */
        @Override
        public void onInterrupt(Throwable reason) {
            if (done) return;
            done = true;
            result.onInterrupt(song, reason);
        }

        /** has this chain been stopped or replaced by a newer one? */
        public boolean isStoppedOrReplaced() {
            return done || cancelled;
        }
    }
}
