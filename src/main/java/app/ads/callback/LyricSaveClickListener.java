/*
 * Click handler for EditSongDialog that reloads the lyrics shown in a LyricsFragment, using a song
 * name and artist typed by the user. It puts the fragment's views into a loading state and clears
 * the LrcView. It then passes the song's stored name and artist, together with the typed values,
 * to LyricLoader.showLyric, and closes the dialog.
 */
package app.ads.callback;

import com.afollestad.materialdialogs.MaterialDialog;
import android.view.View;
import android.widget.EditText;

import com.lzx.starrysky.SongInfo;

import app.player.detail.LyricsFragment;
import app.util.LyricLoader;

import java.lang.ref.WeakReference;
import java.util.Objects;

import me.wcy.lrcview.LrcView;

public final class LyricSaveClickListener implements View.OnClickListener {
    public final EditSongDialog editSongDialog;
    public final LyricsFragment lyricsFragment;
    public final SongInfo songInfo;
    public final EditText songNameInput;
    public final EditText artistNameInput;

    public LyricSaveClickListener(EditSongDialog editSongDialog, LyricsFragment lyricsFragment, SongInfo songInfo, EditText songNameInput, EditText artistNameInput) {
        this.editSongDialog = editSongDialog;
        this.lyricsFragment = lyricsFragment;
        this.songInfo = songInfo;
        this.songNameInput = songNameInput;
        this.artistNameInput = artistNameInput;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(editSongDialog);
        // The text is read at click time, so edits made while the dialog was open are included.
        // Empty fields are passed on as empty strings.
        String songName = songNameInput.getText().toString();
        String artistName = artistNameInput.getText().toString();
        // Shows the title, lyric view and container and hides the search-again view, so the
        // fragment looks like it is loading before any result arrives.
        lyricsFragment.titleView.setVisibility(View.VISIBLE);
        lyricsFragment.titleView.setText("");
        lyricsFragment.searchAgainView.setVisibility(View.GONE);
        lyricsFragment.lrcView.setVisibility(View.VISIBLE);
        lyricsFragment.lrcContainer.setVisibility(View.VISIBLE);

        LrcView lrcView = lyricsFragment.lrcView;
        // Clears the previous lyrics so old lines do not stay on screen while the new ones load.
        lrcView.loadLrc("", null);
        // The views are passed as WeakReferences so a pending load does not keep the fragment's
        // views reachable. The stored name and artist come first, and the typed values come last.
        LyricLoader.showLyric(songInfo.songName, songInfo.artist, new WeakReference<>(lyricsFragment.lrcView),
                new WeakReference<>(lyricsFragment.lrcContainer),
                new WeakReference<>(lyricsFragment.searchAgainView),
                new WeakReference<>(lyricsFragment.titleView), songName, artistName);
        MaterialDialog dialog = editSongDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
