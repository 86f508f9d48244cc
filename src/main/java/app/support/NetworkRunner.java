/*
 * Static pass-throughs: Base64 decoding, and opening or checking promoted apps through
 * MusicLibraryHelper.
 */
package app.support;

import android.text.TextUtils;
import android.util.Base64;

import app.recommend.model.AdItem;

public final class NetworkRunner {

    public static byte[] decode(String text, int flags) {
        // flags are android.util.Base64 flags such as Base64.DEFAULT; malformed input throws
        // IllegalArgumentException.
        return Base64.decode(text, flags);
    }

    /** Opens the promoted app's link, or its store page when it has none. */
    public static void openAd(AdItem ad) {
        // A null or empty link falls back to the package name.
        e.b0.MusicLibraryHelper.openLink(TextUtils.isEmpty(ad.link) ? ad.package_name : ad.link);
    }

    public static boolean isAppInstalled(String packageName) {
        return e.b0.MusicLibraryHelper.isAppInstalled(packageName);
    }
}
