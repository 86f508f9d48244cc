// Stand-in for DKVideoPlayer's BaseVideoController: lays its components over the VideoView, passes them the
// play state and the progress; a tap shows/hides them, a double tap plays/pauses, a horizontal swipe seeks.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {
    private static final long HIDE_DELAY_MS = 4000, PROGRESS_MS = 1000;
    protected VideoView player;
    private final List<IControlComponent> components = new ArrayList<>();
    private boolean showing;
    private boolean progressRunning;
    private boolean canChangePosition = true;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setShowing(false);
        }
    };
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (!progressRunning || player == null) return;
            int duration = (int) player.getDuration(), position = (int) player.getCurrentPosition();
            for (IControlComponent component : components) component.setProgress(duration, position);
            onProgress(duration, position);
            postDelayed(this, PROGRESS_MS);
        }
    };

    private final GestureDetector detector;
    private long seekTarget = -1;

    public BaseVideoController(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                toggleShowState();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                togglePlay();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                if (player == null || !canChangePosition || down == null || (player.getCurrentPlayState() != VideoView.STATE_PLAYING
                        && player.getCurrentPlayState() != VideoView.STATE_PAUSED)) return false;
                float moved = move.getX() - down.getX();
                // A swipe that starts mostly vertical is refused and never seeks; DKVideoPlayer's
                // gesture controller turns such swipes into brightness or volume changes.
                if (seekTarget < 0 && Math.abs(moved) < Math.abs(move.getY() - down.getY())) return false;
                long duration = player.getDuration();
                long target = player.getCurrentPosition() + (long) (moved / getWidth() * Math.min(duration, 120000));
                seekTarget = Math.max(0, Math.min(duration, target));
                for (IControlComponent component : components) component.onSeekPreview(seekTarget, duration);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && seekTarget >= 0) {
            if (player != null) player.seekTo(seekTarget);
            seekTarget = -1;
            for (IControlComponent component : components) component.onSeekPreview(-1, 0);
        }
        return handled || super.onTouchEvent(event);
    }

    public void setMediaPlayer(VideoView videoView) {
        player = videoView;
    }

    public VideoView getPlayer() {
        return player;
    }

    public void addControlComponent(IControlComponent... parts) {
        for (IControlComponent component : parts) {
            components.add(component);
            component.attach(this);
            addView(component.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    public boolean canChangePosition() {
        return canChangePosition;
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : components) component.onPlayStateChanged(playState);
        if (playState == VideoView.STATE_PLAYING) {
            startProgress();
        } else if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            stopProgress();
            setShowing(false);
        }
    }

    public void startProgress() {
        if (progressRunning) return;
        progressRunning = true;
        post(progress);
    }

    public void stopProgress() {
        progressRunning = false;
        removeCallbacks(progress);
    }

    public void toggleShowState() {
        setShowing(!showing);
    }

    public void togglePlay() {
        if (player == null) return;
        if (player.isPlaying()) player.pause();
        else if (player.getCurrentPlayState() == VideoView.STATE_PAUSED) player.resume();
        else player.start();
        setShowing(true);
    }

    /** Keeps the controls shown for a while longer. */
    public void stayShown() {
        setShowing(true);
    }

    private void setShowing(boolean show) {
        showing = show;
        removeCallbacks(hide);
        if (show) postDelayed(hide, HIDE_DELAY_MS);
        for (IControlComponent component : components) component.onVisibilityChanged(show);
    }

    /** Progress tick, for subclasses. */
    protected void onProgress(int duration, int position) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgress();
        removeCallbacks(hide);
    }
}
