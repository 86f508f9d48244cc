// Stand-in for DKVideoPlayer's PlayerFactory: makes the media engine a VideoView plays with.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;

public abstract class PlayerFactory {
    public abstract MediaPlayer createPlayer(Context context);
}
