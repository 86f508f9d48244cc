/*
 * Builds the view for editing a song's name and artist. The constructor inflates a layout,
 * pre-fills two text fields from the given SongInfo, and wires two buttons: one to a
 * DismissClickListener and one to a LyricSaveClickListener.
 */
package app.ads.callback;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.player.detail.LyricsFragment;

public class EditSongDialog {

    public Activity activity;

    public View rootView;

    public MaterialDialog dialog;

    public EditSongDialog(Activity activity, SongInfo songInfo, LyricsFragment lyricsFragment) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.cx, null);
        EditText songNameInput = rootView.findViewById(R.id.is);
        songNameInput.setText(songInfo.songName);
        EditText artistNameInput = rootView.findViewById(R.id.ir);
        artistNameInput.setText(songInfo.artist);
        rootView.findViewById(R.id.fl).setOnClickListener(new DismissClickListener(this));
        // The save listener receives the EditText objects themselves, not their text, so it can
        // read whatever the user has typed at click time.
        rootView.findViewById(R.id.td).setOnClickListener(new LyricSaveClickListener(this, lyricsFragment, songInfo, songNameInput, artistNameInput));
    }
}
