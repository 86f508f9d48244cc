/*
 * Loads lyrics for one song key off the UI thread and then updates two weakly held views.
 * doInBackground first tries the local cache through LyricLoader. Only on a miss does it issue a
 * GET to HeaderConfig.lyricUrlBase plus the key, and it saves any non-empty reply back under the
 * same key. The callbacks share one rule: the hint view is hidden in every outcome, the LrcView
 * gets the text when there is some, and otherwise it shows the R.string.le label.
 */
package app.util;

import android.text.TextUtils;
import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.lang.ref.WeakReference;

import app.music.StringCrypt;
import app.data.HeaderConfig;
import me.wcy.lrcview.LrcView;

public class LyricFetchTask extends g.e0.a.Task {
    /**
     * Weak references let the views be collected if their screen goes away before the task ends,
     * so every callback checks get() for null before touching them.
     */
    public final WeakReference lrcViewRef; // 可能更新其UI的LrcView
    public final WeakReference hintViewRef; // 可能更新其UI的hintView
    public final String songKey; // 歌曲的唯一识别

    public LyricFetchTask(String songKey, WeakReference lrcViewRef, WeakReference hintViewRef) {
        this.songKey = songKey;
        this.lrcViewRef = lrcViewRef;
        this.hintViewRef = hintViewRef;
    }


    @Override
    public Object doInBackground() throws InterruptedException {
        String lyric = LyricLoader.readCachedLyric(songKey);
        if (TextUtils.isEmpty(lyric)) {
            try {
                String url = HeaderConfig.lyricUrlBase + songKey;
                g.d.a.ANRequest.GetRequestBuilder requestBuilder = new g.d.a.ANRequest.GetRequestBuilder<>(url);
                // Two headers are attached, and the first one's value ends with the song key, so
                // the request carries the key both in the URL and in a header.
                requestBuilder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt("") + songKey);
                requestBuilder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                g.d.a.ANRequest request = new g.d.a.ANRequest<>(requestBuilder);
                g.d.a.ANResponse response = request.executeForString();
                // A failed response or any thrown error leaves lyric empty. That skips the save
                // below and makes onSuccess show the label instead of loading text.
                if (response.isSuccess())
                    lyric = (String) response.result;
                else
                    lyric = "";
            } catch (Throwable t) {
                String msg = t.getMessage();
                lyric = "";
            }
            if (!TextUtils.isEmpty(lyric)) {
                LyricLoader.saveLyric(lyric, songKey);
            }
        }

        return lyric;
    }

    @Override
    public void onSuccess(Object data) {
        String lyric = (String) data;

        if (hintViewRef.get() != null) {
            ((View) hintViewRef.get()).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(lyric)) {
            try {
                if (lrcViewRef.get() != null) {
                    LrcView view = (LrcView) lrcViewRef.get();
                    view.loadLrc(lyric, null);
                }
            } catch (Throwable t) {
                String msg = t.getMessage();
            }
        } else {
            if (lrcViewRef.get() != null) {
                ((LrcView) lrcViewRef.get()).setLabel(MusicApp.context.getString(R.string.le));
            }
        }
    }

    @Override
    public void onCancel() {
        if (lrcViewRef.get() != null) {
            ((LrcView) lrcViewRef.get()).setLabel(MusicApp.context.getString(R.string.le));
        }
        if (hintViewRef.get() != null) {
            ((View) hintViewRef.get()).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(Throwable e) {
        if (lrcViewRef.get() != null) {
            ((LrcView) lrcViewRef.get()).setLabel(MusicApp.context.getString(R.string.le));
        }
        if (hintViewRef.get() != null) {
            ((View) hintViewRef.get()).setVisibility(View.GONE);
        }
    }
}
