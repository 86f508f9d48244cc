package app.ads.callback;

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

public class DeleteSongDialog extends e.o.a.b {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        g.a.a.g_2.a_2 bb = new g.a.a.g_2.a_2(getActivity());
        bb.j(R.string.kz);
        bb.H = e.i.b.a_2.b(MusicApp.context, R.color.c0);
        bb.f(e.i.b.a_2.b(MusicApp.context, R.color.c9));
        bb.k(Color.WHITE);
        bb.h(R.string.bw);
        g.a.a.g_2.a_2 inputBuilder = bb.g(android.R.string.cancel);
        inputBuilder.N = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        inputBuilder.b(e.i.b.a_2.b(MusicApp.context, R.color.c9));
        g.a.a.g_2.c ic = new g.a.a.g_2.c() {
            @Override public void a(g.a.a.g_2 materialDialog, CharSequence inputText) {
                if (getActivity() != null) {
                    final String inputStr = inputText.toString().trim();
                    final SongInfo song = getArguments().getParcelable("song");
                    if (!inputStr.isEmpty()) {
                        g.e0.a.e_2.c(new Runnable() {
                            @Override
                            public void run() {
                                String insertId = inputStr;
                                SongInfo song2 =song;
                                int flag = DeleteSongDialog.DEFAULT_FLAG;
                                String[] columns = PlaylistStore.COLUMNS;
                                ContentResolver contentResolver = MusicApp.context.getContentResolver();
                                Uri uri = PlaylistParams.CONTENT_URI;
                                String selection = StringCrypt.decrypt("");
                                boolean toastRes = true;
                                Cursor cursor = contentResolver.query(uri, null, selection, new String[]{insertId}, null);
                                // a playlist with this name already exists when the query returns rows
                                boolean exists = false;
                                if (cursor != null) {
                                    try {
                                        exists = cursor.getCount() > 0;
                                    } finally {
                                        cursor.close();
                                    }
                                }
                                if (!exists) {
                                    PlaylistStore.addPlaylist(String.valueOf(insertId.hashCode()), insertId);
                                    String message;
                                    if (song2 != null) {
                                        e.b0.s_2.d(song2, String.valueOf(inputStr.hashCode()));
                                        message = MusicApp.context.getResources().getString(R.string.fl) + " " + inputStr;
                                    } else {
                                        message = MusicApp.context.getResources().getString(R.string.by);
                                    }
                                    SongUtils.showToast(message);
                                } else {
                                    SongUtils.showToast(MusicApp.context.getString(R.string.mp));
                                    toastRes = false;
                                }
                                if (toastRes) {
                                    s.a.a.c.b().f(new PlaylistChangedEvent());
                                }
                            }
                        });
                    }
                }
            }
        };
        inputBuilder.d(inputBuilder.a.getText(R.string.mo), null, false, ic);
        return new g.a.a.g_2(inputBuilder);
    }
}
