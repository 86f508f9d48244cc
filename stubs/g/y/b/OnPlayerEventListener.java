// Stand-in for the StarrySky OnPlayerEventListener: told of each playback stage.
package g.y.b;

import g.y.b.m.PlaybackStage;

public interface OnPlayerEventListener {
    void onPlaybackStageChange(PlaybackStage stage);
}
