// Stand-in for the StarrySky interceptor callback: go on with a song, or stop with a reason.
package g.y.b.k;

import com.lzx.starrysky.SongInfo;

public interface InterceptorCallback {
    void onContinue(SongInfo song);

    void onInterrupt(Throwable reason);
}
