/*
 * Builds and shows a dialog that loads, for one song, a pair of stream lists (AudioStream first,
 * VideoStream second) in a background task. The user picks a list with two radio buttons and
 * starts a download of one entry. The constructor inflates the layout, wires the buttons and
 * starts the first load, so showDialog must be called afterwards to display it; dismissing the
 * dialog cancels any pending load. loadSongLinks puts the views in a loading state and replaces
 * loadTask. A successful load stores the pair in results, which the radio listeners and
 * downloadChoice read. When the search gives no usable lists, a fallback URL is resolved into
 * mediaUrl and PlaybackStartTask is posted instead.
 */
package app.ads.callback;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ads.AdManager.RewardedHolder;
import app.data.DownloadHelper;
import app.data.SettingsManager;
import app.data.SongUrlResolver;
import app.data.SongSearch;
import app.util.AdLoadListener;
import app.util.AppUtils;
import app.util.UnityAdsHelper;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.ui.activitys.CoolMusicDetailActivity;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.List;

public class AdDownloadDialog {

    public static final String TAG = "t";
    public Activity activity;
    public View contentView;
    public MaterialDialog dialog;
    /**
     * Kept so a new load or a dismissal can cancel the one in flight; it stays null when song is
     * null, because loadSongLinks returns before creating a task.
     */
    public g.e0.a.Task<Pair<List<s.d.a.a.z.AudioStream>, List<s.d.a.a.z.VideoStream>>> loadTask;
    public TextView statusText;
    public View progressView;
    public SongInfo song;
    /**
     * Assigned only by onSuccess when at least one list has entries, and never cleared, so a later
     * failed retry leaves the previous pair in place; downloadChoice does nothing while it is
     * null.
     */
    public Pair<List<s.d.a.a.z.AudioStream>, List<s.d.a.a.z.VideoStream>> results;
    public View resultsView;
    public View errorView;
    public View playButton;
    public View nextButton;
    public View adButton;
    public RewardedHolder adLoader;
    public MaterialRadioButton adRadio;
    public MaterialRadioButton directRadio;
    /**
     * Cleared by AdShowListener once an ad show fails or completes.
     */
    public IUnityAdsShowListener adListener;
    public View loadingContainer;

    /**
     * Written by the background fallback path; PlaybackStartTask is posted only when this ends up
     * non-empty.
     */
    public String mediaUrl = "";

    public AdDownloadDialog(Activity activity, SongInfo songInfo) {
        this.activity = activity;
        this.song = songInfo;
        contentView = LayoutInflater.from(activity).inflate(R.layout.br, null);
        TextView textView = (TextView) contentView.findViewById(R.id.xt);
        textView.setText(songInfo.songName);

        SettingsManager settings = SettingsManager.getInstance();
        boolean autoPlayEnabled;
        // Reads the flag while holding the settings instance's monitor.
        synchronized (settings) {
            autoPlayEnabled = settings.autoPlayEnabled;
        }
        if (autoPlayEnabled) {
            contentView.findViewById(R.id.ut).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.ut).setVisibility(View.GONE);
        }
        IUnityAdsLoadListener loadListener = new AdLoadListener();
        // Starts a Unity Ads load for the configured placement before any button that may show an
        // ad is wired.
        UnityAds.load(UnityAdsHelper.loadPlacement, loadListener);

        playButton = contentView.findViewById(R.id.ye);
        playButton.setOnClickListener(new CheckboxClickListener(this));
        nextButton = contentView.findViewById(R.id.lx);
        nextButton.setOnClickListener(new UnityRewardClickListener(this, activity));

        // The rewarded ad is requested here, before adButton's click listener is attached.
        adLoader = new RewardedHolder();
        adLoader.loadRewardedAd(activity);

        adButton = contentView.findViewById(R.id.z8);
        adButton.setOnClickListener(new RewardAdClickListener(this, activity));
        loadingContainer = contentView.findViewById(R.id.i4);
        adRadio = (MaterialRadioButton) contentView.findViewById(R.id.rm);
        // Checking this radio unchecks directRadio, then sets the buttons from the size of the
        // second list: empty or missing hides play and next, 1 or 2 entries shows only play, 3 or
        // more shows both; adButton is hidden in every case.
        adRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    directRadio.setChecked(false);
                }
                if (results == null || results.second == null || results.second.size() <= 0) {
                    nextButton.setVisibility(View.INVISIBLE);
                    playButton.setVisibility(View.INVISIBLE);
                } else if (results.second.size() >= 3) {
                    nextButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                }
                adButton.setVisibility(View.INVISIBLE);
            }
        });

        // Checked before its listener is attached, so no callback fires here, and after a load
        // onSuccess picks updateAdButtonsWhenDirectChecked.
        directRadio = (MaterialRadioButton) contentView.findViewById(R.id.ef);
        directRadio.setChecked(true);
        // Same rules as the adRadio listener but over the first list; with 3 or more entries
        // adButton is shown as well, and the early return skips the hide at the end.
        directRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    adRadio.setChecked(false);
                }
                if (results == null || results.first == null || results.first.size() <= 0) {
                    nextButton.setVisibility(View.INVISIBLE);
                    playButton.setVisibility(View.INVISIBLE);
                } else if (results.first.size() >= 3) {
                    nextButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                    adButton.setVisibility(View.VISIBLE);
                    return;
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                }
                adButton.setVisibility(View.INVISIBLE);
            }
        });

        progressView = contentView.findViewById(R.id.o_);
        errorView = contentView.findViewById(R.id.i5);
        statusText = (TextView) contentView.findViewById(R.id.i_);
        resultsView = contentView.findViewById(R.id.o8);

        // Retry control: runs the whole load again, which cancels any task still pending.
        contentView.findViewById(R.id.v9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSongLinks();
            }
        });
        contentView.findViewById(R.id.fm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is null until showDialog has built it.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The first load begins at construction, before the dialog is on screen.
        loadSongLinks();
    }

    /**
     * Takes the entry at position from the list that matches the checked radio (second list for
     * adRadio, first otherwise) and falls back to index 0 when position is past the end; for
     * example, with two video streams and position 2, entry 0 is used.
     */
    public final void downloadChoice(int position) {
        if (results == null) {
            return;
        }
        String url;
        if (adRadio.isChecked()) {
            s.d.a.a.z.VideoStream choice;
            if (results.second.size() > position) {
                choice = results.second.get(position);
            } else {
                choice = results.second.get(0);
            }
            url = choice.getContent();
        } else {
            s.d.a.a.z.AudioStream choice;
            if (results.first.size() > position) {
                choice = results.first.get(position);
            } else {
                choice = results.first.get(0);
            }
            url = choice.getContent();
        }
        // A download starts only with a song and a non-empty URL; isVideo records which list the
        // URL came from.
        if (song != null && !TextUtils.isEmpty(url)) {
            song.setDownloadUrl(url);
            if (adRadio.isChecked()) {
                song.isVideo = true;
            } else {
                song.isVideo = false;
            }
            int dlId = DownloadHelper.startDownload(song);
            // -1 means no download id was given, so the detail screen opens only for a real id,
            // while the event is reported in both cases.
            if (dlId != -1) {
                CoolMusicDetailActivity.startWithId(MusicApp.context, song.songName, dlId);
            }
            AppUtils.reportEventWithTwoValues(song.songName, song.source);
        }

    }

    /**
     * Builds the MaterialDialog around the contentView made in the constructor; the dismiss
     * listener cancels loadTask so no load keeps running after the dialog closes.
     */
    public void showDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.customView(contentView, false);
        dialog = builder.build();
        dialog.getWindow().setBackgroundDrawableResource(R.color.i7);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (loadTask != null) {
                    g.e0.a.TaskScheduler.cancel(loadTask);
                }
            }
        });
    }

    /**
     * Resets the views to the loading state: results area and progress visible, status set to the
     * loading text, error view gone and loadingContainer hidden. With a null song it returns here
     * and the views stay in that state.
     */
    public final void loadSongLinks() {
        resultsView.setVisibility(View.VISIBLE);
        statusText.setText(R.string.m4);
        progressView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.INVISIBLE);

        if (song == null) {
            return;
        }
        // Cancels the previous task so only the newest load is active.
        if (loadTask != null) {
            g.e0.a.TaskScheduler.cancel(loadTask);
        }
        loadTask = new g.e0.a.Task<Pair<List<s.d.a.a.z.AudioStream>, List<s.d.a.a.z.VideoStream>>>() {

            @Override
            public Pair<List<s.d.a.a.z.AudioStream>, List<s.d.a.a.z.VideoStream>> doInBackground() throws InterruptedException {
                Pair<List<s.d.a.a.z.AudioStream>, List<s.d.a.a.z.VideoStream>> searchResult = null;
                try {
                    searchResult = SongSearch.searchMixed(song.pageUrl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // only the second list came back: take its first link and report no results
                if (searchResult != null && searchResult.first == null && searchResult.second != null && searchResult.second.size() > 0) {
                    mediaUrl = searchResult.second.get(0).getContent();
                    if (!TextUtils.isEmpty(mediaUrl)) {
                        g.e0.a.TaskScheduler.runOnUIThread(new PlaybackStartTask(AdDownloadDialog.this));
                    }
                    return null;
                }
                // The search failed, so the URL is taken from fetchSongUrl on the stripped page
                // URL, then from resolveSongUrl if that is still empty; the null returned
                // afterwards makes onSuccess show the error state.
                if (searchResult == null) {
                    try {
                        mediaUrl = app.util.SongUrlResolver.fetchSongUrl(app.util.SongUrlResolver.stripBeforeMarker(song.pageUrl));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(mediaUrl)) {
                        mediaUrl = SongUrlResolver.resolveSongUrl(song.pageUrl);
                    }
                    if (!TextUtils.isEmpty(mediaUrl)) {
                        g.e0.a.TaskScheduler.runOnUIThread(new PlaybackStartTask(AdDownloadDialog.this));
                    }
                }
                return searchResult;
            }

            @Override
            public void onSuccess(Pair<List<s.d.a.a.z.AudioStream>, List<s.d.a.a.z.VideoStream>> result) {
                try {
                    // The error state is chosen when result is null or neither list has an entry;
                    // for example, an empty first list with a null second list shows the error,
                    // while one audio entry with a null second list goes on to the buttons.
                    if (result == null || (result.second == null && (result.first == null || result.first.size() <= 0))
                            || ((result.second == null || result.second.size() <= 0) && (result.first == null || result.first.size() <= 0))) {
                        loadingContainer.setVisibility(View.INVISIBLE);
                        resultsView.setVisibility(View.GONE);
                        statusText.setText(R.string.ne);
                        errorView.setVisibility(View.VISIBLE);
                    } else {
                        progressView.setVisibility(View.GONE);
                        loadingContainer.setVisibility(View.VISIBLE);

                        // Stored before the buttons are refreshed, because both update helpers
                        // read results.
                        results = result;
                        // Refreshes the buttons for whichever radio is checked at the time the
                        // result arrives.
                        if (directRadio.isChecked()) {
                            updateAdButtonsWhenDirectChecked(AdDownloadDialog.this);
                        } else {
                            updateAdButtonsWhenAdChecked(AdDownloadDialog.this);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        // Hands the new task to TaskScheduler.execute.
        g.e0.a.TaskScheduler.execute(loadTask);
    }

    /**
     * Applies the same visibility rules as the adRadio listener without touching the radios, for
     * use after a load completes.
     */
    public static void updateAdButtonsWhenAdChecked(AdDownloadDialog adDialog) {
        if (adDialog.results == null || adDialog.results.second == null || adDialog.results.second.size() <= 0) {
            adDialog.nextButton.setVisibility(View.INVISIBLE);
            adDialog.playButton.setVisibility(View.INVISIBLE);
        } else if (adDialog.results.second.size() >= 3) {
            adDialog.nextButton.setVisibility(View.VISIBLE);
            adDialog.playButton.setVisibility(View.VISIBLE);
        } else {
            adDialog.playButton.setVisibility(View.VISIBLE);
            adDialog.nextButton.setVisibility(View.INVISIBLE);
        }
        adDialog.adButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies the same visibility rules as the directRadio listener, including showing adButton
     * for 3 or more entries in the first list.
     */
    public static void updateAdButtonsWhenDirectChecked(AdDownloadDialog adDialog) {
        if (adDialog.results == null || adDialog.results.first == null || adDialog.results.first.size() <= 0) {
            adDialog.nextButton.setVisibility(View.INVISIBLE);
            adDialog.playButton.setVisibility(View.INVISIBLE);
        } else if (adDialog.results.first.size() >= 3) {
            adDialog.nextButton.setVisibility(View.VISIBLE);
            adDialog.playButton.setVisibility(View.VISIBLE);
            adDialog.adButton.setVisibility(View.VISIBLE);
            return;
        } else {
            adDialog.playButton.setVisibility(View.VISIBLE);
            adDialog.nextButton.setVisibility(View.INVISIBLE);
        }
        adDialog.adButton.setVisibility(View.INVISIBLE);
    }
}
