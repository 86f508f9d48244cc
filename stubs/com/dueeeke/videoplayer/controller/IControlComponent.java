// Stand-in for DKVideoPlayer's IControlComponent: one part of a player's controls (title, bottom bar, error ...).
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    void attach(BaseVideoController controller);

    View getView();

    /** The controls were shown or hidden. */
    void onVisibilityChanged(boolean visible);

    void onPlayStateChanged(int playState);

    void setProgress(int duration, int position);

    /** A swipe is seeking to target (ms) of duration; target -1 when the swipe ends. */
    default void onSeekPreview(long target, long duration) {
    }
}
