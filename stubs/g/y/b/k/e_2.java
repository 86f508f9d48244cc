// Stand-in for the StarrySky ISyInterceptor: runs before a song plays, off the main thread.
package g.y.b.k;

import com.lzx.starrysky.SongInfo;

public interface e_2 {
    void a(SongInfo song, g.y.a.e_2 player, c callback);
}
