package app.ads.callback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import app.provider.PlaylistStore;
import app.model.SongQueue;
import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.List;
import java.util.concurrent.Executor;

public class AddToPlaylistDialog extends e.o.a.b {
    public List<SongQueue> playlists;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = MusicApp.context;
        Executor executor = e.r.b.d_2.i;
        context.getApplicationContext();
        playlists = PlaylistStore.getAllPlaylists();
        int size = playlists.size();
        CharSequence[] names = new CharSequence[size + 1];
        names[0] = getActivity().getResources().getString(R.string.a7);
        for (int i = 1; i < size+1; i++) {
            names[i] = playlists.get(i-1).key;
        }

        g.a.a.g_2.a_2 builder = new g.a.a.g_2.a_2(getActivity());
        builder.j(R.string.ab);
        builder.e(names);
        builder.H = e.i.b.a_2.b(MusicApp.context, R.color.c0);
        builder.f(e.i.b.a_2.b(MusicApp.context, R.color.c9));
        builder.k(Color.WHITE);
        builder.w = new g.a.a.g_2.d_2() {
        };
        builder.x = null;

        return new g.a.a.g_2(builder);
    }

    public static AddToPlaylistDialog newInstance(SongInfo song) {
        AddToPlaylistDialog dialog = new AddToPlaylistDialog();
        Bundle args = new Bundle();
        args.putParcelable("songs", song);
        dialog.setArguments(args);
        return dialog;
    }
}
