// Stand-in for the StarrySky ISyInterceptor: runs before a song plays, off the main thread.
package g.y.b.k;

import com.lzx.starrysky.SongInfo;

public interface ISyInterceptor {
    void process(SongInfo song, g.y.a.Playback player, InterceptorCallback callback);
}
