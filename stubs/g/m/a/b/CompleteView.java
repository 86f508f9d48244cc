// Stand-in for DKVideoPlayer's CompleteView: after the video ends, a replay button.
package g.m.a.b;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends FrameLayout implements IControlComponent {
    private BaseVideoController controller;

    public CompleteView(Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(0x99000000);
        ImageView replay = new ImageView(context);
        replay.setImageResource(android.R.drawable.ic_media_play);
        replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null && controller.getPlayer() != null) controller.getPlayer().replay();
            }
        });
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(replay, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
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
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
