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

public class LyricJsonTask extends g.e0.a.d_2 {
    public final WeakReference lrcViewRef; // 可能更新其UI的LrcView
    public final WeakReference hintViewRef; // 可能更新其UI的hintView
    public final String songKey; // 歌曲的唯一识别

    public LyricJsonTask(String songKey, WeakReference ref1, WeakReference ref2) {
        this.songKey = songKey;
        this.lrcViewRef = ref1;
        this.hintViewRef = ref2;
    }


    @Override
    public Object a() throws InterruptedException {
        String ret = LyricLoader.readCachedLyric(songKey);
        if (TextUtils.isEmpty(ret)) {
            String in = songKey;
            String inOut = TimeFormatter.songLookupUrl;

            try {
                String paramsKey = in.replace(StringCrypt.decrypt(""), "");
                StringCrypt.decrypt("");
                StringCrypt.decrypt("");
                String url = StringCrypt.decrypt("") + paramsKey;
                g.d.a.d_2.d_3 builder = new g.d.a.d_2.d_3<>(url);
                builder.b = TimeFormatter.class.getName();
                builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt("") + paramsKey);
                builder.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                g.d.a.d_2 e = new g.d.a.d_2<>(builder);
                g.d.a.e_2 r = e.g();
                String resStr = (String) r.a;
                JSONObject obj = new JSONObject(resStr);
                JSONObject objL = obj.getJSONObject(StringCrypt.decrypt(""));
                JSONArray arr = objL.getJSONArray(StringCrypt.decrypt(""));
                StringBuilder temp = new StringBuilder();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject element = arr.getJSONObject(i);
                    // 最后一行不加换行
                    if (i == arr.length() - 1) {
                        temp.append(StringCrypt.decrypt(""));
                        temp.append(TimeFormatter.formatTimestamp(element.getString(StringCrypt.decrypt(""))));
                        temp.append(StringCrypt.decrypt(""));
                        temp.append(element.getString(StringCrypt.decrypt("")));
                    } else {
                        temp.append(StringCrypt.decrypt(""));
                        temp.append(TimeFormatter.formatTimestamp(element.getString(StringCrypt.decrypt(""))));
                        temp.append(StringCrypt.decrypt(""));
                        temp.append(element.getString(StringCrypt.decrypt("")));
                        temp.append("\n"); // 换行
                    }
                }
                ret = temp.toString();
            } catch (Throwable t) {
                String msg = t.getMessage();
                StringCrypt.decrypt("");
                StringCrypt.decrypt("");
                msg = t.getMessage();
                ret = "";
            }

            if (!TextUtils.isEmpty(ret)) {
                LyricLoader.saveLyric(ret, songKey);
            }
        }

        return ret;
    }

    @Override
    public void e(Object data) {
        String str = (String) data;

        if (hintViewRef.get() != null) {
            ((View) hintViewRef.get()).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(str)) {
            try {
                if (lrcViewRef.get() != null) {
                    LrcView view = (LrcView) lrcViewRef.get();
                    view.loadLrc(str, null);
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
    public void c() {
        if (lrcViewRef.get() != null) {
            ((LrcView) lrcViewRef.get()).setLabel(MusicApp.context.getString(R.string.le));
        }
        if (hintViewRef.get() != null) {
            ((View) hintViewRef.get()).setVisibility(View.GONE);
        }
    }

    @Override
    public void d(Throwable e) {
        if (lrcViewRef.get() != null) {
            ((LrcView) lrcViewRef.get()).setLabel(MusicApp.context.getString(R.string.le));
        }
        if (hintViewRef.get() != null) {
            ((View) hintViewRef.get()).setVisibility(View.GONE);
        }
    }

}
