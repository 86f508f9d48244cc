/*
 * Displays the state of one download task. start() and startWithId() reset the shared static
 * downloadId to -1 and launch the activity on the main thread; startWithId also passes an id that
 * onCreate copies into downloadId when it is non-zero. While the activity is resumed, two
 * ContentObservers watch the media and song provider URIs, and every change posts a
 * DetailLoadTask, given this activity, to the IO handler. The activity is subscribed on EventBus
 * and closes itself when a DownloadNumEvent or PlayErrorEvent arrives.
 */
package com.bravavel.freedownload.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.provider.MediaParams;
import app.provider.SongParams;
import app.event.DownloadNumEvent;
import app.event.PlayErrorEvent;
import app.model.DownloadItem;
import app.ui.listeners.CoolDetailFinishListener;
import app.ui.listeners.DetailLoadTask;

import g.e0.a.TaskScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail page of a downloading or downloaded task.
 */
public class CoolMusicDetailActivity extends Activity {

    /**
     * Static and volatile so the launch helpers, the running instance and tasks on the IO thread
     * share one value; -1 is written before every launch, and an id from the intent replaces it
     * only when non-zero.
     */
    public static volatile int downloadId;

    public DownloadItem downloadItem;

    public ProgressBar progressBar;
    public TextView infoView;
    public TextView timeView;
    public TextView stateView;

    public View emptyView;

    public View contentView;

    /**
     * With a null handler, onChange runs on whatever thread the resolver dispatches on; the reload
     * is moved to the IO handler in either case.
     */
    public ContentObserver downloadObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // refresh task state while something changes.
            TaskScheduler.ioHandler().post(new DetailLoadTask(CoolMusicDetailActivity.this));
        }
    };

    /**
     * Does the same reload as downloadObserver but is registered for MediaParams.CONTENT_URI, so a
     * change to either provider refreshes the page.
     */
    public ContentObserver musicObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            TaskScheduler.ioHandler().post(new DetailLoadTask(CoolMusicDetailActivity.this));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If anything after this throws, the catch finishes the activity and onDestroy still
            // attempts to unregister.
            EventBus.getDefault().register(this);
            setContentView(R.layout.bo);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            // 0 is the default meaning no id was passed; downloadId then keeps the -1 written by
            // the launch helper, e.g. startWithId(ctx, name, 0) opens the page with downloadId at
            // -1.
            int id = getIntent().getIntExtra("downloadId", 0);
            if (id != 0) {
                downloadId = id;
            }
            String name = getIntent().getStringExtra("name");
            ((TextView) findViewById(R.id.title)).setText(name);

            progressBar = findViewById(R.id.uq);
            // A max of 100 makes the progress value a percentage.
            progressBar.setMax(100);
            infoView = findViewById(R.id.a27);
            timeView = findViewById(R.id.a26);
            stateView = findViewById(R.id.a20);

            findViewById(R.id.ez).setOnClickListener(new CoolDetailFinishListener(CoolMusicDetailActivity.this));

            emptyView = findViewById(R.id.i4);
            contentView = findViewById(R.id.o_);
            // contentView starts visible; emptyView is only looked up here and its visibility is
            // left to other code.
            contentView.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    public static void start(final Context context, final String name) {
        try {
            // Reset before launching so an id left over from an earlier detail page is not reused;
            // start() never supplies an id, so the page opens with downloadId at -1.
            downloadId = -1;

            // startActivity is called on the main thread; from any other thread the same intent is
            // built inside a Runnable posted through TaskScheduler.runOnUIThread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                Intent intent = new Intent(context, CoolMusicDetailActivity.class);
                intent.putExtra("name", name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, CoolMusicDetailActivity.class);
                        intent.putExtra("name", name);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void startWithId(final Context context, final String name, final int id) {
        try {
            downloadId = -1;

            // Uses the same threading rule as start(); id is final so the posted Runnable can
            // capture it.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                Intent intent = new Intent(context, CoolMusicDetailActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("downloadId", id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, CoolMusicDetailActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("downloadId", id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any failure while unregistering is printed rather than rethrown.
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The observers are active only between onResume and onPause, so a paused page schedules
        // no reloads. With notifyForDescendants set to false in onResume, only changes to the
        // exact URIs are reported.
        MusicApp.context.getContentResolver().unregisterContentObserver(musicObserver);
        MusicApp.context.getContentResolver().unregisterContentObserver(downloadObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicApp.context.getContentResolver().registerContentObserver(MediaParams.CONTENT_URI, false, musicObserver);
        MusicApp.context.getContentResolver().registerContentObserver(SongParams.CONTENT_URI, false, downloadObserver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadNumEvent(DownloadNumEvent event) {
        // Delivered on the main thread; the isFinishing check stops a second finish when events
        // arrive while the page is closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayErrorEvent(PlayErrorEvent event) {
        // Applies the same closing rule to playback errors.
        if (!isFinishing()) {
            finish();
        }
    }
}
