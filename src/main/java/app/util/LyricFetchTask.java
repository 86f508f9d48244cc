package app.util;

import android.text.TextUtils;
import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.lang.ref.WeakReference;

import app.music.StringCrypt;
import app.data.HeaderConfig;
import me.wcy.lrcview.LrcView;

public class LyricFetchTask extends g.e0.a.d_2 {
    public final WeakReference lrcViewRef; // 可能更新其UI的LrcView
    public final WeakReference hintViewRef; // 可能更新其UI的hintView
    public final String songKey; // 歌曲的唯一识别

    public LyricFetchTask(String songKey, WeakReference ref1, WeakReference ref2) {
        this.songKey = songKey;
        this.lrcViewRef = ref1;
        this.hintViewRef = ref2;
    }


    @Override
    public Object a() throws InterruptedException {
        String ret = LyricLoader.readCachedLyric(songKey);
        if (TextUtils.isEmpty(ret)) {
            String in = songKey;
            String inOut = HeaderConfig.songUrlBase;
            try {
                String url = HeaderConfig.lyricUrlBase + in;
                g.d.a.d_2.d_3 b = new g.d.a.d_2.d_3<>(url);
                b.b(StringCrypt.decrypt(""), StringCrypt.decrypt("") + in);
                b.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
                g.d.a.d_2 e = new g.d.a.d_2<>(b);
                g.d.a.e_2 r = e.g();
                if (r.a())
                    ret = (String) r.a;
                else
                    ret = "";
            } catch (Throwable t) {
                String msg = t.getMessage();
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
