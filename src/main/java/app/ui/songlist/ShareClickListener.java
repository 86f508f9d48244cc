/*
 * Shares one song file from the local music list through the system chooser. A click takes the
 * activity from the owning callback's fragment and builds an Intent carrying a FileProvider
 * content URI for the song's path. It then starts a chooser titled by a string resource, and any
 * error along the way is printed.
 */
package app.ui.songlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.io.File;

import app.music.StringCrypt;
import app.util.AppUtils;

public final class ShareClickListener implements View.OnClickListener {
    
    public final LocalMusicFragment.SongCallback owner;
    public final SongInfo song;
    
    public ShareClickListener(LocalMusicFragment.SongCallback owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }
    
    @Override
    public final void onClick(View view) {
        Activity activity = owner.hostFragment.supportActivity;
        // Only a local song with storage access granted is shared; otherwise the click does
        // nothing.
        if (song.isLocalFile() && AppUtils.hasStorageAccess(activity)) {
            try {
                Intent shareIntent = new Intent(StringCrypt.decrypt(""));
                shareIntent.putExtra(StringCrypt.decrypt(""),
                        FileProvider.getUriForFile(MusicApp.context, MusicApp.context.getPackageName() + StringCrypt.decrypt(""), new File(song.songUrl)));
                shareIntent.setType(StringCrypt.decrypt(""));
                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.a_)));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
