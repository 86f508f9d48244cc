/*
 * Gets lyrics for a song key as JSON and turns them into timestamped text lines for
 * LrcView.loadLrc. doInBackground checks the LyricLoader cache first. On a miss it derives a
 * shorter key from songKey, requests it, walks a JSON array of timed lines and joins them into one
 * string, then caches a non-empty result under the original songKey. Any failure from network,
 * parsing or formatting collapses to an empty string. The callbacks hide the hint view and either
 * load the text or show the R.string.le label.
 */
package app.util;

import android.text.TextUtils;
import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.lang.ref.WeakReference;

import app.music.StringCrypt;
import app.data.TimeFormatter;
import me.wcy.lrcview.LrcView;

import org.json.JSONArray;
import org.json.JSONObject;

public class LyricJsonTask extends g.e0.a.Task {
    public final WeakReference lrcViewRef; // 可能更新其UI的LrcView
    public final WeakReference hintViewRef; // 可能更新其UI的hintView
    public final String songKey; // 歌曲的唯一识别

    public LyricJsonTask(String songKey, WeakReference lrcViewRef, WeakReference hintViewRef) {
        this.songKey = songKey;
        this.lrcViewRef = lrcViewRef;
        this.hintViewRef = hintViewRef;
    }


    @Override
    public Object doInBackground() throws InterruptedException {
        String lyric = LyricLoader.readCachedLyric(songKey);
        if (TextUtils.isEmpty(lyric)) {
            try {
                // paramsKey is songKey with every occurrence of one substring removed. It is used
                // both in the URL and in a header value, while the cache keeps using the full
                // songKey.
                String paramsKey = songKey.replace(StringCrypt.decrypt(""), "");
                StringCrypt.decrypt("");
                StringCrypt.decrypt("");
                String url = StringCrypt.decrypt("") + paramsKey;
                g.d.a.ANRequest.GetRequestBuilder builder = new g.d.a.ANRequest.GetRequestBuilder<>(url);
                builder.tag = TimeFormatter.class.getName();
                builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt("") + paramsKey);
                builder.addHeaders(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                g.d.a.ANRequest request = new g.d.a.ANRequest<>(builder);
                g.d.a.ANResponse response = request.executeForString();
                String responseText = (String) response.result;
                // A null or non-JSON body, or a missing object or array field, throws here and
                // lands in the catch, leaving lyric empty.
                JSONObject json = new JSONObject(responseText);
                JSONObject lyricJson = json.getJSONObject(StringCrypt.decrypt(""));
                JSONArray lines = lyricJson.getJSONArray(StringCrypt.decrypt(""));
                StringBuilder lrcText = new StringBuilder();
                // Each element becomes prefix, formatted timestamp, separator and text, and the
                // lines are joined by "\n". For example, three elements give three lines with two
                // newlines and no trailing one, while an empty array gives an empty string that is
                // not cached.
                for (int i = 0; i < lines.length(); i++) {
                    JSONObject element = lines.getJSONObject(i);
                    // 最后一行不加换行
                    if (i == lines.length() - 1) {
                        lrcText.append(StringCrypt.decrypt(""));
                        // The timestamp field is read as a string and converted by
                        // TimeFormatter.formatTimestamp. A missing field throws and drops the
                        // whole lyric, not just this line.
                        lrcText.append(TimeFormatter.formatTimestamp(element.getString(StringCrypt.decrypt(""))));
                        lrcText.append(StringCrypt.decrypt(""));
                        lrcText.append(element.getString(StringCrypt.decrypt("")));
                    } else {
                        lrcText.append(StringCrypt.decrypt(""));
                        lrcText.append(TimeFormatter.formatTimestamp(element.getString(StringCrypt.decrypt(""))));
                        lrcText.append(StringCrypt.decrypt(""));
                        lrcText.append(element.getString(StringCrypt.decrypt("")));
                        lrcText.append("\n"); // 换行
                    }
                }
                lyric = lrcText.toString();
            } catch (Throwable t) {
                String msg = t.getMessage();
                StringCrypt.decrypt("");
                StringCrypt.decrypt("");
                msg = t.getMessage();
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
        // Errors thrown by loadLrc are caught and dropped, so onSuccess does not throw from this
        // step.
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
