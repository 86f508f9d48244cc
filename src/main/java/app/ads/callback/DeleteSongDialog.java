/*
 * Asks for a name in an input dialog and, on a background task, creates a playlist with that name
 * unless a query on PlaylistParams.CONTENT_URI with the name as its argument returns rows. The new
 * playlist's id is the decimal string of the name's hashCode. If a "song" argument was given, the
 * song is added under that same id. A toast reports the outcome, and a PlaylistChangedEvent is
 * posted only when a playlist was created.
 */
package app.ads.callback;

import org.greenrobot.eventbus.EventBus;
import com.afollestad.materialdialogs.MaterialDialog;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;

import app.music.StringCrypt;
import app.provider.PlaylistParams;
import app.provider.PlaylistStore;
import app.event.PlaylistChangedEvent;
import app.util.SongUtils;
import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class DeleteSongDialog extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.kz);
        builder.backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c0));
        builder.itemsColor(ContextCompat.getColor(MusicApp.context, R.color.c9));
        builder.titleColor(Color.WHITE);
        builder.positiveText(R.string.bw);
        builder.negativeText(android.R.string.cancel);
        // Plain text keyboard tuned for names, with each word capitalised.
        builder.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        builder.contentColor(ContextCompat.getColor(MusicApp.context, R.color.c9));
        MaterialDialog.InputCallback inputCallback = new MaterialDialog.InputCallback() {
            @Override public void onInput(MaterialDialog materialDialog, CharSequence inputText) {
                if (getActivity() != null) {
                    // Trimmed, so input made only of whitespace creates nothing.
                    final String playlistName = inputText.toString().trim();
                    final SongInfo song = getArguments().getParcelable("song");
                    if (!playlistName.isEmpty()) {
                        g.e0.a.TaskScheduler.execute(new Runnable() {
                            @Override
                            public void run() {
                                ContentResolver contentResolver = MusicApp.context.getContentResolver();
                                Uri uri = PlaylistParams.CONTENT_URI;
                                String selection = StringCrypt.decrypt("");
                                boolean created = true;
                                Cursor cursor = contentResolver.query(uri, null, selection, new String[]{playlistName}, null);
                                // a playlist with this name already exists when the query returns rows
                                boolean exists = false;
                                // A null cursor counts as no match; the cursor is closed in
                                // finally even if getCount throws.
                                if (cursor != null) {
                                    try {
                                        exists = cursor.getCount() > 0;
                                    } finally {
                                        cursor.close();
                                    }
                                }
                                if (!exists) {
                                    // The id is derived from the name, for example a name whose
                                    // hashCode is -12345 gets id "-12345", and the same string is
                                    // reused just below.
                                    PlaylistStore.insertPlaylist(String.valueOf(playlistName.hashCode()), playlistName);
                                    String message;
                                    if (song != null) {
                                        // Passing the id just inserted puts the song in the new
                                        // playlist.
                                        e.b0.MusicLibraryHelper.addToPlaylist(song, String.valueOf(playlistName.hashCode()));
                                        message = MusicApp.context.getResources().getString(R.string.fl) + " " + playlistName;
                                    } else {
                                        message = MusicApp.context.getResources().getString(R.string.by);
                                    }
                                    SongUtils.showToast(message);
                                } else {
                                    SongUtils.showToast(MusicApp.context.getString(R.string.mp));
                                    // Leaves created false so no change event is posted for an
                                    // existing name.
                                    created = false;
                                }
                                if (created) {
                                    EventBus.getDefault().post(new PlaylistChangedEvent());
                                }
                            }
                        });
                    }
                }
            }
        };
        // No prefill, and allowEmptyInput is false, so the positive button stays disabled until
        // something is typed.
        builder.input(getActivity().getText(R.string.mo), null, false, inputCallback);
        return builder.build();
    }
}
