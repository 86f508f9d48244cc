// Stand-in for the StarrySky interceptor runner: passes a song through each interceptor in turn, off the main thread.
package g.y.b.k;

import com.lzx.starrysky.SongInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d_2 {

    /** Where a chain ends: the song may play, or it may not. */
    public interface Result {
        void onContinue(SongInfo song);

        void onInterrupt(SongInfo song, Throwable reason);
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private a current;

    /** Starts a new chain for the song; a chain still running is cancelled. */
    public synchronized void run(SongInfo song, List<e_2> interceptors, g.y.a.e_2 player, Result result) {
        if (current != null) {
            current.cancelled = true;
        }
        final a chain = current = new a(song, interceptors, player, result);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                chain.a(chain.song);
            }
        });
    }

    /** One pass of a song through the interceptors. */
    public static class a implements c {
        private final List<e_2> interceptors;
        private final g.y.a.e_2 player;
        private final Result result;
        private SongInfo song;
        private int index;
        private boolean done;
        volatile boolean cancelled;

        a(SongInfo song, List<e_2> interceptors, g.y.a.e_2 player, Result result) {
            this.song = song;
            this.interceptors = interceptors;
            this.player = player;
            this.result = result;
        }

        /** go on with the next interceptor, then play */
        @Override
        public void a(SongInfo next) {
            if (done) return;
            if (cancelled) {
                b(new g.y.b.i.a_2());
                return;
            }
            song = next;
            if (index < interceptors.size()) {
                e_2 interceptor = interceptors.get(index++);
                try {
                    interceptor.a(next, player, this);
                } catch (Throwable t) {
                    b(t);
                }
            } else {
                done = true;
                result.onContinue(next);
            }
        }

        /** stop here: the song does not play */
        @Override
        public void b(Throwable reason) {
            if (done) return;
            done = true;
            result.onInterrupt(song, reason);
        }

        /** has this chain been stopped or replaced by a newer one? */
        public boolean c() {
            return done || cancelled;
        }
    }
}
