/*
 * Runs after a download choice to close the owner's dialog, possibly show an ad, and hand the song
 * to DownloadHelper. It reads the song, media URL, dialog and activity from its AdDownloadDialog
 * owner, so the owner must have set the song before this task runs. At the end it reports the song
 * name and source through AppUtils.
 */
package app.ads.callback;

import android.app.Activity;

import com.lzx.starrysky.SongInfo;
import com.unity3d.ads.UnityAds;

import app.ads.VungleAdManager;
import app.data.DownloadHelper;
import app.reward.RewardManager;
import app.util.UnityAdsHelper;
import app.util.AppUtils;
import app.util.DefaultAdsShowListener;

public class PlaybackStartTask implements Runnable {
    
    public final AdDownloadDialog owner;
    
    public PlaybackStartTask(AdDownloadDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Without a song the task does nothing at all, not even dismissing the dialog.
        if (owner.song == null) {
            return;
        }
    
        try {
            // A failure while dismissing is caught and printed so the download below still starts.
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
        }
        catch (Throwable th) {
            th.printStackTrace();
        }
    
        // Show a Unity ad first unless a reward is active or another ad was shown
        if (!RewardManager.getInstance().isRewardActive()) {
            if (!VungleAdManager.playVungleAd()) {
                final Activity activity = owner.activity;
                try {
                    // The Unity ad is skipped while music is playing. Any error from it is
                    // printed, so the download still goes ahead.
                    if (!g.y.b.StarrySky.with().isPlaying()) {
                        UnityAds.show(activity, UnityAdsHelper.loadPlacement, new DefaultAdsShowListener());
                    }
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // The owner's media URL is copied onto the song before DownloadHelper receives it.
        owner.song.setDownloadUrl(owner.mediaUrl);
        DownloadHelper.downloadSong(owner.song);
        SongInfo songInfo = owner.song;
        AppUtils.reportEventWithTwoValues(songInfo.songName, songInfo.source);
    }
}
