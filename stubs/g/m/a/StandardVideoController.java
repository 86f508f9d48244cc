// Stand-in for DKVideoPlayer's StandardVideoController as the app customised it: title, cover thumbnail,
// a retry action on the error view and a progress callback.
package g.m.a;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    /** Progress callback. */
    public interface PlayCallBack {
        default void onProgress(int duration, int position) {
        }
    }

    /** prepare view */
    public g.m.a.b.PrepareView prepareView;
    /** title view */
    public g.m.a.b.TitleView titleView;
    /** bottom control bar */
    public g.m.a.b.VodControlView vodControlView;
    /** error view */
    public g.m.a.b.ErrorView errorView;
    private View.OnClickListener tryClickListener;
    private PlayCallBack playCallBack;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        if (titleView != null) titleView.setTitle(title);
    }

    /** The cover shown before the video starts, or null. */
    public ImageView getImageThumb() {
        return prepareView != null ? prepareView.thumb : null;
    }

    /** What the error view's retry does. */
    public void setTryClickListener(View.OnClickListener listener) {
        tryClickListener = listener;
    }

    public View.OnClickListener getTryClickListener() {
        return tryClickListener;
    }

    public void setPlayCallBack(PlayCallBack callBack) {
        playCallBack = callBack;
    }

    @Override
    protected void onProgress(int duration, int position) {
        if (playCallBack != null) playCallBack.onProgress(duration, position);
    }
}
