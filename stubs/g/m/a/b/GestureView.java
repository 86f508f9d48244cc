// Stand-in for DKVideoPlayer's GestureView: shows where a horizontal swipe on the player is seeking to.
package g.m.a.b;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

import java.util.Locale;

public class GestureView extends FrameLayout implements IControlComponent {
    private final TextView seekLabel;

    public GestureView(Context context) {
        super(context);
        seekLabel = new TextView(context);
        seekLabel.setTextColor(0xFFFFFFFF);
        seekLabel.setTextSize(20);
        seekLabel.setBackgroundColor(0x99000000);
        seekLabel.setVisibility(GONE);
        addView(seekLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    static String format(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Only seeking is shown here; the library's GestureView also shows volume and brightness
     * changes during a swipe.
     */
    @Override
    public void onSeekPreview(long target, long duration) {
        if (target < 0) {
            seekLabel.setVisibility(GONE);
        } else {
            seekLabel.setText(format(target) + " / " + format(duration));
            seekLabel.setVisibility(VISIBLE);
        }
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
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
