// Stand-in for DKVideoPlayer's ErrorView: on a playback error, a message and a retry button.
package g.m.a.b;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends LinearLayout implements IControlComponent {
    private BaseVideoController controller;

    public ErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF000000);
        setVisibility(GONE);
        setClickable(true);
        TextView message = new TextView(context);
        message.setText("Playback error");
        message.setTextColor(0xFFFFFFFF);
        addView(message);
        Button retry = new Button(context);
        retry.setText("Retry");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                // A listener set through setTryClickListener replaces the replay; DKVideoPlayer's
                // ErrorView always replays on retry.
                OnClickListener custom = controller instanceof g.m.a.StandardVideoController ? ((g.m.a.StandardVideoController) controller).getTryClickListener() : null;
                if (custom != null) custom.onClick(v);
                else if (controller != null && controller.getPlayer() != null) controller.getPlayer().replay();
            }
        });
        addView(retry);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
