// Stand-in for AndroidVideoCache's DatabaseSourceInfoStorage: remembers each source's length and MIME type (in preferences).
package g.k.a.r;

import android.content.Context;
import android.content.SharedPreferences;

public class SourceInfoStorage {
    private final SharedPreferences prefs;

    public SourceInfoStorage(Context context) {
        prefs = context.getSharedPreferences("video-cache-sources", Context.MODE_PRIVATE);
    }

    public void put(String url, long length, String mime) {
        prefs.edit().putLong(url + "#length", length).putString(url + "#mime", mime).apply();
    }

    /**
     * An unknown URL gives -1 here, where the library's storage returns null.
     */
    public long length(String url) {
        return prefs.getLong(url + "#length", -1);
    }

    public String mime(String url) {
        return prefs.getString(url + "#mime", null);
    }
}
