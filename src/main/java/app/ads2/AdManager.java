/*
 * Keeps a rotating in-memory list of house ads and turns them into clickable views. loadAds
 * refills the shared adList only after a randomized delay, measured from a timestamp stored in
 * MusicApp.preferences, and initAdList appends further entries and records the Context that later
 * lookups depend on. getAdView takes the next ad round-robin through nextAd, which drops ads whose
 * package is already installed or whose country does not match the SIM. inflateAdView then binds
 * that ad into a layout whose clicks go to NetworkRunner.openAd.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravavel.freedownload.MusicApp;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import app.support.NetworkRunner;

import app.music.StringCrypt;
import app.recommend.model.AdItem;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdManager {
    /**
     * Set only by initAdList; while it is null, getSimCountry returns "" and the country filter in
     * nextAd is skipped.
     */
    public static Context appContext;

    /**
     * Built once at class load and kept outside adList, so rotation and removals never touch it.
     */
    public static final AdItem fallbackAd = new AdItem(StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""),
            StringCrypt.decrypt(""), "", "", 15 * 60);
    /**
     * Chosen once per process, between 6 and 10 minutes; e.g. Math.random() of 0.5 gives 360000 +
     * 120000 = 480000 ms.
     */
    public static final long randomDelayMs = (long) (6 * 60 * 1000 + (4 * 1000 * 60 * Math.random()));
    /**
     * Only ever incremented, in nextAd, and always taken modulo the list size, so its absolute
     * value does not matter.
     */
    public static volatile int rotationIndex = 0;
    /**
     * Copy-on-write, so readers do not get a ConcurrentModificationException while loadAds clears
     * and refills the list.
     */
    public static volatile CopyOnWriteArrayList<AdItem> adList = new CopyOnWriteArrayList<>();

    public static void loadAds() {
        SharedPreferences preferences = MusicApp.preferences;
        boolean needLoad = false;
        if (preferences != null) {
            // The first call only records the current time and loads nothing; a later call loads
            // once at least randomDelayMs have passed. Math.abs means a clock set backwards also
            // counts as elapsed time.
            if (preferences.getLong(StringCrypt.decrypt(""), 0) == 0) {
                MusicApp.preferences.edit().putLong(StringCrypt.decrypt(""), System.currentTimeMillis()).apply();
            } else {
                long lastLoad = MusicApp.preferences.getLong(StringCrypt.decrypt(""), 0);
                if (Math.abs(System.currentTimeMillis() - lastLoad) >= randomDelayMs) {
                    needLoad = true;
                } else {
                    needLoad = false;
                }
            }
        }
        // With no preferences, needLoad stays false and nothing is loaded.
        if(!needLoad){
            return;
        }
        // Skips the reload when more than nine ads are present; a load itself leaves eight, four
        // added here and four from initAdList.
        if (adList.size() > 9) {
            return;
        }
        // Clearing first discards entries that nextAd has not yet removed, so repeated loads do
        // not pile up duplicates.
        adList.clear();
        adList.add(new AdItem(StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), "", "", 5 * 60));
        adList.add(new AdItem(StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), "", "", 5 * 60));
        adList.add(new AdItem(StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), "", "", 5 * 60));
        adList.add(new AdItem(StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), "", "", 15 * 60));
        initAdList(MusicApp.context);
    }


    /**
     * Synchronized on the class, like inflateAdView, so callers on this path advance the rotation
     * one at a time; returns null when no ad is available or anything throws.
     */
    public synchronized static View getAdView(final Activity context) {
        try {
            final AdItem ad = nextAd();
            if (ad == null) return null;
            return inflateAdView(context, ad);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized static View inflateAdView(final Activity context, final AdItem ad) {
        try {
            // Inflated with no parent, so the caller decides where the view is attached.
            View adView = LayoutInflater.from(context).inflate(R.layout.a_, null);
            ImageView icon = (ImageView) adView.findViewById(R.id.s6);
            Glide.with(appContext).load(ad.icon_url).placeholder(R.drawable.je).into(icon);
            TextView title = (TextView) adView.findViewById(R.id.se);
            title.setText(ad.title);
            TextView desc = (TextView) adView.findViewById(R.id.sd);
            desc.setText(ad.description);
            // The child view and the whole ad view both open the same ad.
            adView.findViewById(R.id.s3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkRunner.openAd(ad);
                }
            });
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkRunner.openAd(ad);
                }
            });
            return adView;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AdItem nextAd() {
        // An empty list returns before the try block, so rotationIndex is not advanced in that
        // case.
        if (adList.size() == 0) return null;
        try {
            // E.g. with four ads and rotationIndex 5, this picks index 1.
            AdItem ad = adList.get(rotationIndex % adList.size());
            // Drop ads for apps already installed or meant for another SIM country
            if (NetworkRunner.isAppInstalled(ad.package_name)) {
                adList.remove(ad);
                ad = adList.get(rotationIndex % adList.size());
            } else if (!TextUtils.isEmpty(ad.country) && !TextUtils.isEmpty(getSimCountry(appContext)) && !ad.country.toLowerCase().contains(getSimCountry(appContext).toLowerCase())) {
                adList.remove(ad);
                ad = adList.get(rotationIndex % adList.size());
            }
            return ad;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path past the empty check, including failures, so the next call moves
            // on to another slot.
            rotationIndex++;
        }
    }

    public static String getSimCountry(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringCrypt.decrypt(""));
            String simCountry = manager.getSimCountryIso();
            // Anything other than a two-letter code, or any exception such as one from a null
            // context, yields "". An empty result turns off country filtering in nextAd.
            if (simCountry != null && simCountry.length() == 2)
                return simCountry.toUpperCase(Locale.ENGLISH);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Must run before nextAd and inflateAdView, which read appContext. It only appends, so each
     * extra call adds four more entries.
     */
    public static void initAdList(Context context) {
        appContext = context;
        adList.add(new AdItem(StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), "", "", 200));

        adList.add(new AdItem(StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), "", "", 200));

        adList.add(new AdItem(StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), "", "", 200));
        adList.add(new AdItem(StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""),
                StringCrypt.decrypt(""), "", "", 200));
    }
}
