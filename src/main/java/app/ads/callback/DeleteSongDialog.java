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
        MaterialDialog.Builder bb = new MaterialDialog.Builder(getActivity());
        bb.title(R.string.kz);
        bb.backgroundColor(ContextCompat.getColor(MusicApp.context, R.color.c0));
        bb.itemsColor(ContextCompat.getColor(MusicApp.context, R.color.c9));
        bb.titleColor(Color.WHITE);
        bb.positiveText(R.string.bw);
        MaterialDialog.Builder inputBuilder = bb.negativeText(android.R.string.cancel);
        inputBuilder.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        inputBuilder.contentColor(ContextCompat.getColor(MusicApp.context, R.color.c9));
        MaterialDialog.InputCallback ic = new MaterialDialog.InputCallback() {
            @Override public void onInput(MaterialDialog materialDialog, CharSequence inputText) {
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
                                    PlaylistStore.insertPlaylist(String.valueOf(insertId.hashCode()), insertId);
                                    String message;
                                    if (song2 != null) {
                                        e.b0.MusicLibraryHelper.addToPlaylist(song2, String.valueOf(inputStr.hashCode()));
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
                                    EventBus.getDefault().post(new PlaylistChangedEvent());
                                }
                            }
                        });
                    }
                }
            }
        };
        inputBuilder.input(getActivity().getText(R.string.mo), null, false, ic);
        return inputBuilder.build();
    }
}
