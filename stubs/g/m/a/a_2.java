// Stand-in for DKVideoPlayer's StandardVideoController as the app customised it: title, cover thumbnail,
// a retry action on the error view and a progress callback.
package g.m.a;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class a_2 extends BaseVideoController {

    /** Progress callback. */
    public interface a_3 {
        default void a(int duration, int position) {
        }
    }

    /** prepare view */
    public g.m.a.b.d_2 d;
    /** title view */
    public g.m.a.b.e_2 e;
    /** bottom control bar */
    public g.m.a.b.f_2 f;
    /** error view */
    public g.m.a.b.b g;
    private View.OnClickListener tryClickListener;
    private a_3 playCallBack;

    public a_2(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        if (e != null) e.setTitle(title);
    }

    /** The cover shown before the video starts, or null. */
    public ImageView getImageThumb() {
        return d != null ? d.thumb : null;
    }

    /** What the error view's retry does. */
    public void setTryClickListener(View.OnClickListener listener) {
        tryClickListener = listener;
    }

    public View.OnClickListener getTryClickListener() {
        return tryClickListener;
    }

    public void setPlayCallBack(a_3 callBack) {
        playCallBack = callBack;
    }

    @Override
    protected void onProgress(int duration, int position) {
        if (playCallBack != null) playCallBack.a(duration, position);
    }
}
