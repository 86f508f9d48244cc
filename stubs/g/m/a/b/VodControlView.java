// Stand-in for DKVideoPlayer's VodControlView: the bottom bar (play/pause, time, seek bar, length), shown with the controls.
package g.m.a.b;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class VodControlView extends FrameLayout implements IControlComponent {
    private final LinearLayout bar;
    private final ImageView playButton;
    private final TextView positionText;
    private final TextView durationText;
    private final SeekBar seekBar;
    private BaseVideoController controller;
    private boolean tracking;

    public VodControlView(Context context) {
        super(context);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        bar.setVisibility(GONE);
        bar.setClickable(true);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) controller.togglePlay();
            }
        });
        bar.addView(playButton, new LinearLayout.LayoutParams(size, size));
        positionText = new TextView(context);
        positionText.setTextColor(0xFFFFFFFF);
        bar.addView(positionText);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) positionText.setText(GestureView.format(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                if (controller != null) controller.stayShown();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (controller != null && controller.getPlayer() != null) {
                    controller.getPlayer().seekTo(seekBar.getProgress());
                    controller.stayShown();
                }
            }
        });
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        durationText = new TextView(context);
        durationText.setTextColor(0xFFFFFFFF);
        bar.addView(durationText);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
        seekBar.setEnabled(controller.canChangePosition());
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        bar.setVisibility(visible ? VISIBLE : GONE);
        if (controller != null) seekBar.setEnabled(controller.canChangePosition());
    }

    @Override
    public void onPlayStateChanged(int playState) {
        playButton.setImageResource(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (tracking) return;
        // The seek bar's max is the duration in ms, so its progress is the position itself: a
        // 90000 ms video at 30000 ms gives progress 30000 of 90000, and onStopTrackingTouch seeks
        // straight to that value; DKVideoPlayer's VodControlView keeps a fixed max and scales the
        // position to it.
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(position);
        positionText.setText(GestureView.format(position));
        durationText.setText(GestureView.format(duration));
    }
}
