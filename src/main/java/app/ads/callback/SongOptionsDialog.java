/*
 * Bottom-sheet menu for one song, read from the "song" argument, with an optional "songlist".
 * initContentView fills an ad slot, shows the title and wires rows for playOrDownload, playback,
 * adding to a playlist and, for one source only, a row handled by OpenYoutubeClickListener. Each
 * of these handlers dismisses the sheet before acting and prints any exception.
 */
package app.ads.callback;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.BusyState;
import app.ads.VungleAdManager;
import app.data.SettingsManager;
import app.util.AppUtils;
import app.util.SongUtils;
import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;

public class SongOptionsDialog extends BaseBottomSheetDialog {
    public Activity activity;
    public SongInfo song;
    public ArrayList<SongInfo> songList;
    public static final int defaultFrom = 0;

    @Override
    public int getLayoutId() {
        return R.layout.bn;
    }

    @Override
    public void initContentView() {
        activity = getActivity();
        song = getArguments().getParcelable("song");
        songList = getArguments().getParcelableArrayList("songlist");
        // The native ad view from AdManager comes first; the ads2 AdManager is asked only when
        // there is none and a setting is enabled, and the slot is hidden when neither gives a
        // view.
        View adView = AdManager.obtainNativeAdView();
        try {
            FrameLayout adLayout = contentView.findViewById(R.id.i2);
            if (adView == null && SettingsManager.getInstance().isAnyEnabled()) {
                adView = app.ads2.AdManager.getAdView(getActivity());
            }
            if (adView != null) {
                adLayout.removeAllViews();
                adLayout.addView(adView);
                adLayout.setVisibility(View.VISIBLE);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        contentView.findViewById(R.id.kx).setOnClickListener(StopClickListener.INSTANCE);
        TextView titleText = contentView.findViewById(R.id.a1b);
        titleText.setText(song.songName);

        contentView.findViewById(R.id.ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                    playOrDownload(SongOptionsDialog.this);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        contentView.findViewById(R.id.u4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                    // Plays the whole list starting at this song; indexOf returns -1 when the song
                    // is not in the list, and that value is passed to playMusic unchanged.
                    if (songList != null && songList.size() > 0) {
                        int index = songList.indexOf(song);
                        g.y.b.StarrySky.with().playMusic(songList, index);
                    } else {
                        // Without a list, only this song is played.
                        g.y.b.StarrySky.with().playMusicByInfo(song);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        contentView.findViewById(R.id.ub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                    AddToPlaylistDialog dialog = AddToPlaylistDialog.newInstance(song);
                    dialog.show(getActivity().getSupportFragmentManager(), "add_playlist");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // The extra row is shown and wired only for this source value and hidden for all others.
        if ("msv_ysmic_musdic".equals(song.source)) {
            contentView.findViewById(R.id.a2s).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.a2s).setOnClickListener(new OpenYoutubeClickListener(this));
        } else {
            contentView.findViewById(R.id.a2s).setVisibility(View.GONE);
        }
    }

    /**
     * Requires storage permission and otherwise shows a toast and stops. For one source it shows
     * an AdDownloadDialog and returns; if building or showing that dialog throws, it falls through
     * to the general path. The general path requests a Vungle ad and then runs PlaySongTask
     * through TaskScheduler.
     */
    public static void playOrDownload(SongOptionsDialog songOptionsDialog) {
        if (!AppUtils.hasStoragePermission(MusicApp.context)) {
            SongUtils.showToastRes(R.string.cu);
            return;
        }
        if (songOptionsDialog.song != null) {
            if ("msv_ysmic_musdic".equals(songOptionsDialog.song.source)) {
                try {
                    AdDownloadDialog dialog = new AdDownloadDialog(songOptionsDialog.getActivity(), songOptionsDialog.song);
                    dialog.showDialog();
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // The Vungle load is started before the download task is queued, and its result is not
            // awaited.
            VungleAdManager.loadVungleAd(VungleAdManager.nativePlacementId, new BusyState());
            g.e0.a.TaskScheduler.execute(new PlaySongTask(songOptionsDialog));
        }

    }
}
