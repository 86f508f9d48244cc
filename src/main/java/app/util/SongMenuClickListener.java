/*
 * Handles clicks in a song's popup menu and dispatches on the item id to actions for the one
 * SongInfo the listener holds. These actions are favourites, playlists, play now, delete, copy,
 * download, rename, queue next, ringtone and share. Database work and download URL lookups run as
 * TaskScheduler background tasks, while dialogs and player calls run on the calling thread.
 * Feedback comes as toasts, and removing a song from recently played posts a PlaylistChangedEvent.
 */
package app.util;

import org.greenrobot.eventbus.EventBus;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;
import java.util.List;

import app.music.StringCrypt;
import app.ads.callback.AddToPlaylistDialog;
import app.data.DownloadHelper;
import app.event.PlaylistChangedEvent;

public class SongMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * For the playlist item it must be an n.c.a.SupportActivity, since it is cast to one to reach
     * the fragment manager.
     */
    public final Activity activity;
    public final String label;
    public final SongInfo songInfo;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.bf:
                g.e0.a.TaskScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The toast follows the insert in the same background task, so it is shown
                        // only if addToFavourites returns without throwing.
                        e.b0.MusicLibraryHelper.addToFavourites(SongMenuClickListener.this.songInfo);
                        SongUtils.showToast(StringCrypt.decrypt(""));
                    }
                });
                return false;
            case R.id.bh:
                AddToPlaylistDialog.newInstance(this.songInfo).show(((n.c.a.SupportActivity) this.activity).getSupportFragmentManager(), StringCrypt.decrypt(""));
                return false;
            case R.id.bi:
                g.y.b.StarrySky.with().playSongNow(this.songInfo);
                SongUtils.showToast(MusicApp.context.getString(R.string.ae));
                return false;
            case R.id.bt:
                // songUrl is passed where the confirm dialog expects a file path, together with
                // the song id.
                SongUtils.showConfirmDialog(this.songInfo.songUrl, this.activity, this.songInfo.songId);
                return false;
            case R.id.bu:
                g.e0.a.TaskScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The event is posted after the removal, so views that listen for it
                        // reload the updated list.
                        e.b0.MusicLibraryHelper.removeFromRecentlyPlayed(SongMenuClickListener.this.songInfo.songId);
                        EventBus.getDefault().post(new PlaylistChangedEvent());
                    }
                });
                return false;
            case R.id.bv:
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this.activity);
                // The dialog shows the song's songUrl as its content, and confirming copies that
                // same value to the clipboard.
                String title = this.songInfo.songUrl;
                dialogBuilder.content(title);
                dialogBuilder.positiveText(R.string.bv);
                dialogBuilder.cancelable(true);
                dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        dialog.dismiss();
                        try {
                            ClipboardManager clipboardManager = (ClipboardManager) MusicApp.context.getSystemService(StringCrypt.decrypt(""));
                            ClipData newPlainText = ClipData.newPlainText(StringCrypt.decrypt(""), SongMenuClickListener.this.songInfo.songUrl);
                            // A null clipboard service skips both the copy and the toast; any
                            // other failure is only printed.
                            if (clipboardManager != null) {
                                clipboardManager.setPrimaryClip(newPlainText);
                                SongUtils.showToastRes(R.string.bu);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                });
                // The builder is fully set up first, but show() is skipped when the activity is
                // finishing, so no dialog is opened on a closing window.
                if (this.activity.isFinishing()) {
                    return false;
                }
                dialogBuilder.show();
                return false;
            case R.id.bx:
                // With a known downloadUrl the download starts at once on this thread, and an
                // event is reported with the song name and source.
                if (!TextUtils.isEmpty(this.songInfo.downloadUrl)) {
                    DownloadHelper.download(this.songInfo);
                    AppUtils.reportEventWithTwoValues(this.songInfo.songName, this.songInfo.source);
                    return false;
                }
                // The download URL is still missing, so resolve it off the main thread first
                g.e0.a.TaskScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The download starts only when fetchSongUrl returns true; a false
                            // result ends silently, while a thrown error shows the long error
                            // toast.
                            if (SongUrlLoader.fetchSongUrl(SongMenuClickListener.this.songInfo, true)) {
                                DownloadHelper.download(SongMenuClickListener.this.songInfo);
                                AppUtils.reportEventWithTwoValues(SongMenuClickListener.this.songInfo.songName, SongMenuClickListener.this.songInfo.source);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                            SongUtils.showLongToastRes(R.string.ne);
                        }
                    }
                });
                return false;
            case R.id.cb:
                g.e0.a.TaskScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Removal is attempted only when the song is currently a favourite, so for
                        // any other song this item changes nothing.
                        if (e.b0.MusicLibraryHelper.isFavourite(SongMenuClickListener.this.songInfo.songId)) {
                            e.b0.MusicLibraryHelper.removeFromFavourites(SongMenuClickListener.this.songInfo.songId);
                        }
                    }
                });
                return false;
            case R.id.cd:
                // Errors from building or showing the rename dialog are printed, and the menu
                // still returns false.
                try {
                    SongUtils.showRenameDialog(this.activity, this.songInfo);
                    return false;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return false;
                }
            case R.id.cg:
                try {
                    // The insert happens on this new list rather than on the list returned by
                    // getPlayList, and the new list is then handed to updatePlayList.
                    ArrayList queue = new ArrayList();
                    List<SongInfo> playlist = g.y.b.StarrySky.with().getPlayList();
                    int playingIndex = g.y.b.StarrySky.with().getNowPlayingIndex();
                    queue.addAll(playlist);
                    // With zero or one song queued there is no later slot to fill, so the song
                    // starts playing at once.
                    if (queue.size() <= 1) {
                        g.y.b.StarrySky.with().playSongNow(this.songInfo);
                    } else {
                        // Queue the song right after the one that is playing
                        if (playingIndex > 0) {
                            queue.add(playingIndex + 1, this.songInfo);
                        } else {
                            queue.add(1, this.songInfo);
                        }
                        g.y.b.StarrySky.with().updatePlayList(queue);
                    }
                    // The same confirmation toast follows both the play-now path and the insert
                    // path.
                    SongUtils.showToast(MusicApp.context.getString(R.string.af));
                    return false;
                } catch (Throwable th2) {
                    th2.getMessage();
                    return false;
                }
            case R.id.ch:
                // 103 is the request code passed to the permission check; without the permission
                // nothing is set and no toast appears.
                if (AppUtils.checkWriteSettingsPermission(this.activity, 103)) {
                    SongUtils.setAsRingtone(this.activity, this.songInfo.songUrl, this.songInfo.songName);
                    SongUtils.showToast(StringCrypt.decrypt(""));
                    return false;
                }
                return false;
            case R.id.cj:
                SongUtils.shareSong(this.songInfo, this.activity);
                return false;
            default:
                return false;
        }
    }

    public SongMenuClickListener(Activity activity, SongInfo songInfo, String label) {
        this.activity = activity;
        this.songInfo = songInfo;
        this.label = label;
    }
}
