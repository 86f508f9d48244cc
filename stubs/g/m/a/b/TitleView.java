// Stand-in for DKVideoPlayer's TitleView: the video title along the top, shown with the controls.
package g.m.a.b;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class TitleView extends FrameLayout implements IControlComponent {
    private final TextView title;

    public TitleView(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setBackgroundColor(0x66000000);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        title.setVisibility(GONE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void attach(BaseVideoController controller) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Shown with the controls in every screen mode here; DKVideoPlayer's TitleView shows the
        // title only in full screen.
        title.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
