/*
 * Static helpers shared across the app. Toasts run on the main thread through mainHandler, and
 * images load through Glide, with album art addressed by album id under the media store album-art
 * uri. Song and playlist popup menus set item visibility from the song and pass clicks to
 * SongMenuClickListener or PlaylistMenuAdapter. Removals delete provider rows on TaskScheduler and
 * then post EventBus events. appContext must be assigned before the toast, bitmap, size-format and
 * removal helpers run, since they read it directly.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.event.PlaylistChangedEvent;
import app.event.RefreshEvent;
import app.model.SongQueue;
import app.music.StringCrypt;
import app.provider.ArtistParams;
import app.provider.PlaylistParams;
import okhttp3.OkHttpClient;

// Small app-wide helpers: toasts, sizes, images, song menus and dialogs, formatting, clients and executors
public class SongUtils {
    /**
     * Application context used by toasts, Glide bitmap loads and content provider deletes. It is
     * held in a static field, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Bound to the main looper, so work posted from any caller runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Set in MusicApp; the client of the song search and url requests
    public static OkHttpClient songApiClient;
    // The client of the video page lookups
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Pools of 4 and 2 threads from AppUtils.newThreadPool; setAsRingtone uses ioExecutor.
     */
    public static final TaskExecutor taskExecutor = new TaskExecutor(AppUtils.newThreadPool(4, "task"));
    public static final TaskExecutor ioExecutor = new TaskExecutor(AppUtils.newThreadPool(2, "io"));
    // How long after the first launch the promotion icon waits before it shows
    public static long iconDelayMillis = TimeUnit.DAYS.toMillis(1);
    /**
     * Base uri of the media store album art; an album id is appended to it.
     */
    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    /**
     * Time of the last allowed click in elapsedRealtime milliseconds, guarded by the class lock of
     * isClickAllowed.
     */
    private static long lastClickTime;

    // Runs plain jobs on its pool, and TaskScheduler tasks (result on the main thread) through the scheduler
    public static class TaskExecutor implements Executor {
        private final Executor pool;

        public TaskExecutor(Executor pool) {
            this.pool = pool;
        }

        @Override
        public void execute(Runnable job) {
            pool.execute(job);
        }

        /**
         * This overload ignores pool and hands the task to TaskScheduler. Which overload runs is
         * decided by the argument's compile-time type.
         */
        public <R> void execute(g.e0.a.Task<R> task) {
            g.e0.a.TaskScheduler.execute(task);
        }
    }

    public static void showToast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(int resId) {
        // appContext.getString throws while appContext is still null, so the resource helpers need
        // it set first.
        toast(appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToastRes(int resId) {
        toast(appContext.getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * Null or empty text shows nothing. On the main thread the toast shows at once; from any other
     * thread it is posted to mainHandler, since a toast needs a looper thread.
     */
    private static void toast(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
        } else {
            mainHandler.post(() -> Toast.makeText(appContext, text, duration).show());
        }
    }

    // Debounces buttons: false when the last allowed click is less than a second ago
    public static synchronized boolean isClickAllowed() {
        // elapsedRealtime is not affected by wall-clock changes. For example, with clicks at 5000,
        // 5800 and 6000 ms, the first passes, the second is refused without moving lastClickTime,
        // and the third passes because 1000 ms have gone.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static int dpToPx(float dp) {
        // Uses the system resources, so the result follows the device display, not any app-level
        // configuration.
        return AppUtils.resourcesDipToPx(Resources.getSystem(), dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static void setTransparentStatusBar(Activity activity) {
        // Below Lollipop there is no status bar colour API, so nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Clears translucent status, lets the window draw the bar background, lays content out
        // behind the bar and paints the bar transparent.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    // Album id as stored in a song (text), 0 when it is not a number
    public static long parseLongSafe(String value) {
        try {
            // Trimming accepts " 42 ". A null value throws inside and is caught like any parse
            // error, giving 0.
            return Long.parseLong(value.trim());
        } catch (Throwable t) {
            return 0L;
        }
    }

    public static Uri buildAlbumUri(long albumId) {
        return ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
    }

    public static void loadImageInto(String url, ImageView view, int placeholder) {
        // Glide.with(view) ties the request to the view's lifecycle. The placeholder shows while
        // loading and again on failure.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadAlbumArtInto(long albumId, ImageView view, int placeholder) {
        Glide.with(view).load(buildAlbumUri(albumId)).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadAlbumArt(long albumId, int placeholder, BitmapCallback callback) {
        loadBitmap(buildAlbumUri(albumId), placeholder, callback);
    }

    public static void loadImageBitmap(String url, int placeholder, BitmapCallback callback) {
        loadBitmap(url, placeholder, callback);
    }

    // Hands the loaded cover to the callback, or the placeholder's bitmap when it cannot be loaded
    private static void loadBitmap(Object model, final int placeholder, final BitmapCallback callback) {
        // Uses appContext rather than a view, so the load is not cancelled with any screen and the
        // callback may run after the caller is gone.
        Glide.with(appContext).asBitmap().load(model).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the placeholder resource is decoded into a bitmap and handed to
                // onFailed instead.
                callback.onFailed(BitmapFactory.decodeResource(appContext.getResources(), placeholder));
            }

            // Nothing to release, because the bitmap is handed over in onResourceReady and not
            // held here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholderDrawable) {
            }
        });
    }

    // m:ss, or h:mm:ss from an hour on
    public static String formatDuration(long millis) {
        // Negative input counts as 0. For example, 65000 ms gives 65 s and "1:05", while 3725000
        // ms gives 3725 s, 1 hour and "1:02:05". Locale.US keeps the digits ASCII.
        long seconds = Math.max(0L, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Same format as formatDuration.
     */
    public static String formatTime(long millis) {
        return formatDuration(millis);
    }

    public static String formatFileSize(long bytes) {
        // Formats with the device locale, choosing the unit by size.
        return Formatter.formatFileSize(appContext, bytes);
    }

    public static String extractAfterMarker(String text) {
        return SongUrlResolver.stripBeforeMarker(text);
    }

    public static String buildStreamUrl(String videoId) {
        // Builds a watch-page address from a video id without encoding it.
        return "https://www.youtube.com/watch?v=" + videoId;
    }

    public static OkHttpClient getHttpClient() {
        // Prefers songApiClient once MusicApp has set it.
        return songApiClient != null ? songApiClient : httpClient;
    }

    // Closing condition of the local-song search: music files only
    public static String getMusicOnlySelection() {
        return MediaStore.Audio.Media.IS_MUSIC + "!=0";
    }

    public static String getCountry(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM country is preferred and uppercased. A failure or an empty value falls back
            // to the country of the configured locale, which may itself be empty.
            String country = telephony != null ? telephony.getSimCountryIso() : null;
            if (!TextUtils.isEmpty(country)) {
                return country.toUpperCase(Locale.US);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getUserLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    // The device's songs in a folder and its subfolders whose file still exists
    public static List<SongInfo> querySongsInFolder(Context context, String dir) {
        List<SongInfo> songs = new ArrayList<>();
        // A trailing separator keeps "/Music" from matching "/Music2". For example,
        // "/sdcard/Music" queries DATA LIKE "/sdcard/Music/%", which also takes in subfolders.
        String folder = dir.endsWith(File.separator) ? dir : dir + File.separator;
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TRACK};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Audio.Media.DATA + " LIKE ?", new String[]{folder + "%"},
                    MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
            while (cursor != null && cursor.moveToNext()) {
                SongInfo song = new SongInfo();
                // Columns are read by index, so they must follow the projection order: 0 id, 1
                // path, 2 title, 3 artist, 4 album, 5 album id, 6 duration, 7 track.
                song.songId = String.valueOf(cursor.getLong(0));
                song.songUrl = cursor.getString(1);
                // Rows whose path isLocalFile rejects are skipped before the rest of the row is
                // read.
                if (!song.isLocalFile()) {
                    continue;
                }
                song.songName = cursor.getString(2);
                song.artist = cursor.getString(3);
                song.albumName = cursor.getString(4);
                song.albumId = String.valueOf(cursor.getLong(5));
                song.duration = cursor.getLong(6);
                song.trackNumber = cursor.getInt(7);
                songs.add(song);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return songs;
    }

    // Opens the mail app on a feedback message
    public static void openFeedbackEmail() {
        try {
            // A mailto uri with no recipient leaves the address to the mail app. The subject is
            // the app label plus the feedback string.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, appContext.getApplicationInfo().loadLabel(appContext.getPackageManager())
                    + " " + appContext.getString(R.string.feedback_subject));
            // NEW_TASK is needed because the activity is started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // A song file on the device is shared as a file, any other song as its title and link
    public static void shareSong(SongInfo song, Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (song.isLocalFile()) {
                // The file is exposed through FileProvider with a temporary read grant, so the
                // receiving app can open it.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                        activity.getPackageName() + StringCrypt.decrypt(""), new File(song.songUrl)));
                intent.setType("audio/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // The link prefers pageUrl and falls back to songUrl.
                String link = !TextUtils.isEmpty(song.pageUrl) ? song.pageUrl : song.songUrl;
                intent.putExtra(Intent.EXTRA_TEXT, song.songName + " - " + song.artist + "\n" + link);
                intent.setType("text/plain");
            }
            // A chooser titled by R.string.a_ is shown in both cases.
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.a_)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // Set as ringtone, off the main thread
    public static void setAsRingtone(Activity activity, String path, String title) {
        // Runs RingtoneSetter on ioExecutor's two-thread pool; the activity is not passed on.
        ioExecutor.execute(new RingtoneSetter(new File(path), title));
    }

    public static void showConfirmDialog(String path, Activity activity, String songId) {
        // A finishing activity cannot host a dialog, so nothing is shown.
        if (activity.isFinishing()) {
            return;
        }
        dialogBuilder(activity)
                .content(R.string.song_popup_delete_confirm)
                .positiveText(R.string.lz)
                .negativeText(R.string.az)
                .onPositive(new DeleteSongCallback(path, songId))
                .onNegative(new DismissClickListener())
                .show();
    }

    public static void showRenameDialog(Activity activity, SongInfo song) {
        // Songs without a path, or a finishing activity, are ignored.
        if (TextUtils.isEmpty(song.songUrl) || activity.isFinishing()) {
            return;
        }
        File file = new File(song.songUrl);
        String name = file.getName();
        // For example, "song.mp3" splits into "song" and ".mp3", and "a.b.mp3" into "a.b" and
        // ".mp3". ".nomedia" has its dot at 0, so the whole name is the base name and the
        // extension is empty.
        int dot = name.lastIndexOf('.');
        String extension = dot > 0 ? name.substring(dot) : "";
        String baseName = dot > 0 ? name.substring(0, dot) : name;
        dialogBuilder(activity)
                .title(R.string.song_popup_rename)
                .input(activity.getString(R.string.song_popup_rename_hint), baseName, false,
                        new RenameCallback(file, extension, baseName, song))
                .positiveText(R.string.song_popup_ok)
                .negativeText(R.string.az)
                .show();
    }

    private static MaterialDialog.Builder dialogBuilder(Activity activity) {
        // Shared dialog style: white title, themed content and background colours, and cancelable.
        return new MaterialDialog.Builder(activity)
                .titleColor(Color.WHITE)
                .contentColor(ContextCompat.getColor(activity, R.color.c9))
                .backgroundColor(ContextCompat.getColor(activity, R.color.c0))
                .cancelable(true);
    }

    public static void showDefaultSongMenu(Activity activity, View anchor, SongInfo song) {
        songMenu(activity, anchor, song).show();
    }

    // A song of one of the lists: the favourites (canFavourite false), a playlist (inPlaylist) or the
    // recently played songs
    public static void showSongMenu(Activity activity, View anchor, final SongInfo song,
                                    boolean canFavourite, boolean inPlaylist, final String playlistId) {
        PopupMenu popup = songMenu(activity, anchor, song);
        Menu menu = popup.getMenu();
        // canFavourite shows bf and hides cb. bu needs canFavourite and no playlist, and the
        // remove item shows only in a playlist.
        menu.findItem(R.id.bf).setVisible(canFavourite);
        menu.findItem(R.id.cb).setVisible(!canFavourite);
        menu.findItem(R.id.bu).setVisible(canFavourite && !inPlaylist);
        menu.findItem(R.id.song_popup_remove).setVisible(inPlaylist);
        final SongMenuClickListener actions = new SongMenuClickListener(activity, song, playlistId);
        // Replaces the listener set by songMenu, so every item but remove goes to a
        // SongMenuClickListener that knows playlistId.
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() != R.id.song_popup_remove) {
                return actions.onMenuItemClick(item);
            }
            // The delete runs on TaskScheduler and removes the row that links playlistId to this
            // song. It then posts events so that lists reload.
            g.e0.a.TaskScheduler.execute(() -> {
                appContext.getContentResolver().delete(ArtistParams.CONTENT_URI,
                        ArtistParams.ARTIST_KEY_1 + "=? AND " + ArtistParams.ARTIST_KEY_3 + "=?",
                        new String[]{playlistId, song.songId});
                EventBus.getDefault().post(new PlaylistChangedEvent());
                EventBus.getDefault().post(new RefreshEvent());
            });
            return true;
        });
        popup.show();
    }

    // Download only for online songs; delete, rename and ringtone only for song files on the device
    private static PopupMenu songMenu(Activity activity, View anchor, SongInfo song) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.getMenuInflater().inflate(R.menu.song_popup, popup.getMenu());
        Menu menu = popup.getMenu();
        boolean local = song.isLocalFile();
        menu.findItem(R.id.bx).setVisible(!local);
        menu.findItem(R.id.bt).setVisible(local);
        menu.findItem(R.id.cd).setVisible(local);
        menu.findItem(R.id.ch).setVisible(local);
        // The bv item needs a non-empty songUrl.
        menu.findItem(R.id.bv).setVisible(!TextUtils.isEmpty(song.songUrl));
        // Default listener with an empty playlist id; showSongMenu replaces it.
        popup.setOnMenuItemClickListener(new SongMenuClickListener(activity, song, ""));
        return popup;
    }

    // Play or shuffle a list; a playlist of the user's can also be deleted
    public static void showPlaylistMenu(Activity activity, View anchor, final SongQueue playlist, boolean isUserPlaylist) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        popup.getMenuInflater().inflate(R.menu.k, popup.getMenu());
        // The delete entry is added here only for user playlists.
        if (isUserPlaylist) {
            popup.getMenu().add(Menu.NONE, R.id.playlist_popup_delete, Menu.NONE, R.string.playlist_popup_delete);
        }
        // PlaylistMenuAdapter copies playlist.songs at click time, so the queue reflects the list
        // at that moment.
        final PlaylistMenuAdapter actions = new PlaylistMenuAdapter(playlist.songs);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() != R.id.playlist_popup_delete) {
                return actions.onMenuItemClick(item);
            }
            g.e0.a.TaskScheduler.execute(() -> {
                // The delete first removes the playlist's song rows, then its own row, both
                // matched by playlistId, and then posts PlaylistChangedEvent.
                appContext.getContentResolver().delete(ArtistParams.CONTENT_URI, ArtistParams.ARTIST_KEY_1 + "=?",
                        new String[]{playlist.playlistId});
                appContext.getContentResolver().delete(PlaylistParams.CONTENT_URI, PlaylistParams.PLAYLIST_KEY_1 + "=?",
                        new String[]{playlist.playlistId});
                EventBus.getDefault().post(new PlaylistChangedEvent());
            });
            return true;
        });
        popup.show();
    }
}
