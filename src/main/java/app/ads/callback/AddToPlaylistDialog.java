/*
 * Shows a list dialog whose first row is a fixed label and whose other rows are the titles of all
 * stored playlists, acting on the song passed as the "song" argument. Choosing row 0 opens
 * DeleteSongDialog with the same song; any other row runs DownloadSongRunnable with the song and
 * the matching playlist.
 */
package app.ads.callback;

import com.afollestad.materialdialogs.MaterialDialog;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.provider.PlaylistStore;
import app.model.SongQueue;
import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.List;

public class AddToPlaylistDialog extends DialogFragment {
    /**
     * Filled in onCreateDialog; dialog row i corresponds to playlists.get(i - 1).
     */
    public List<SongQueue> playlists;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = MusicApp.context;
        context.getApplicationContext();
        playlists = PlaylistStore.getAllPlaylists();
        int size = playlists.size();
        // One extra slot for the leading row: 3 playlists give 4 names, with names[1] to names[3]
        // holding titles 0 to 2.
        CharSequence[] names = new CharSequence[size + 1];
        names[0] = getActivity().getResources().getString(R.string.a7);
        for (int i = 1; i < size+1; i++) {
            names[i] = playlists.get(i-1).title;
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.ab);
        builder.items(names);
        builder.backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c0));
        builder.itemsColor(ContextCompat.getColor(MusicApp.context, R.color.c9));
        builder.titleColor(Color.WHITE);
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                SongInfo song = getArguments().getParcelable("song");
                if (position == 0) {
                    DeleteSongDialog createDialog = new DeleteSongDialog();
                    Bundle args = new Bundle();
                    args.putParcelable("song", song);
                    createDialog.setArguments(args);
                    createDialog.show(requireActivity().getSupportFragmentManager(), "CREATE_PLAYLIST");
                } else {
                    // Subtracts one to undo the offset added by the leading row.
                    g.e0.a.TaskScheduler.execute(new DownloadSongRunnable(song, playlists.get(position - 1)));
                }
            }
        });

        return builder.build();
    }

    /**
     * Stores the song as a fragment argument, which the fragment manager keeps when the fragment
     * is recreated, so the selection callback can still read it.
     */
    public static AddToPlaylistDialog newInstance(SongInfo song) {
        AddToPlaylistDialog dialog = new AddToPlaylistDialog();
        Bundle args = new Bundle();
        args.putParcelable("song", song);
        dialog.setArguments(args);
        return dialog;
    }
}
