/*
 * Builds the home screen's list of sections on a background task and hands a copy to the host
 * fragment. doInBackground fetches one JSON document chosen by the device language and country,
 * turns its banner array and up to three shortcut objects into sections, and then adds playlist,
 * album and category sections from three page requests. Each section is added only when its source
 * is present. An exception inside the parsing block drops everything built so far, and a null or
 * empty result is replaced by a fixed banner and a twelve-item grid. onSuccess stops the host's
 * refresh indicator and replaces the host's items with a serialized copy of the result.
 */
package app.home.musiclist;

import android.util.Pair;

import com.bravavel.freedownload.MusicApp;
import com.bravavel.freedownload.bean.MusicModel;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.music.StringCrypt;
import app.data.MusicListApi;
import app.model.MusicResult;
import app.util.UrlRotator;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeDataLoader extends g.e0.a.Task {
    /**
     * Fragment whose refresh layout, items list and recycler view onSuccess updates;
     * doInBackground never reads it.
     */
    public final HomeFragment host;

    public HomeDataLoader(HomeFragment host) {
        this.host = host;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        // The URL joins decrypted pieces around the lowercased default-locale language and
        // country, so a device set to English in the United States puts "en" and "us" into it. The
        // call sits before the try block, so an exception from it leaves doInBackground instead of
        // reaching the fallback.
        String json = MusicListApi.requestWithCache(
                StringCrypt.decrypt("")
                + Locale.getDefault().getLanguage().toLowerCase()
                + StringCrypt.decrypt("")
                + Locale.getDefault().getCountry().toLowerCase()
                + StringCrypt.decrypt(""));
        // Sections in display order: banner, shortcuts, playlists, albums, categories. A section
        // whose source is missing is skipped rather than added empty.
        ArrayList list;
        try {
            // getJSONObject throws when the key is absent or the text is not JSON, which lands in
            // the catch and triggers the fallback. optJSONArray below returns null instead, so a
            // missing banner array only skips the banner section.
            JSONObject data = new JSONObject(json).getJSONObject(StringCrypt.decrypt(""));
            JSONArray array = data.optJSONArray(StringCrypt.decrypt(""));
            list = new ArrayList();
            if (array != null) {
                MusicModel bannerSection = new MusicModel();
                // The banner section is tagged type 2 and holds one item per array entry, in array
                // order.
                bannerSection.type = 2;
                bannerSection.list = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    MusicModel.HomeDataModel bannerItem = new MusicModel.HomeDataModel();
                    // getString throws on a missing key, so every banner entry must carry all
                    // three fields; one incomplete entry sends the whole load to the fallback.
                    bannerItem.id = item.getString(StringCrypt.decrypt(""));
                    bannerItem.name = item.getString(StringCrypt.decrypt(""));
                    bannerItem.thumbnails = item.getString(StringCrypt.decrypt(""));
                    bannerSection.list.add(bannerItem);
                }
                list.add(bannerSection);
            }
            JSONObject firstShortcutJson = data.optJSONObject(StringCrypt.decrypt(""));
            JSONObject secondShortcutJson = data.optJSONObject(StringCrypt.decrypt(""));
            JSONObject thirdShortcutJson = data.optJSONObject(StringCrypt.decrypt(""));
            // The type-11 shortcut section is added when at least one of the three objects exists.
            // It holds one item per present object, in first, second, third order, so it has one
            // to three items.
            if (!(firstShortcutJson == null && secondShortcutJson == null && thirdShortcutJson == null)) {
                MusicModel shortcutSection = new MusicModel();
                shortcutSection.list = new ArrayList();
                shortcutSection.type = 11;
                if (firstShortcutJson != null) {
                    MusicModel.HomeDataModel firstShortcut = new MusicModel.HomeDataModel();
                    // Each present shortcut object must have all three keys, for the same reason
                    // as the banner entries.
                    firstShortcut.name = firstShortcutJson.getString(StringCrypt.decrypt(""));
                    firstShortcut.id = firstShortcutJson.getString(StringCrypt.decrypt(""));
                    firstShortcut.thumbnails = firstShortcutJson.getString(StringCrypt.decrypt(""));
                    shortcutSection.list.add(firstShortcut);
                }
                if (secondShortcutJson != null) {
                    MusicModel.HomeDataModel secondShortcut = new MusicModel.HomeDataModel();
                    secondShortcut.name = secondShortcutJson.getString(StringCrypt.decrypt(""));
                    secondShortcut.id = secondShortcutJson.getString(StringCrypt.decrypt(""));
                    secondShortcut.thumbnails = secondShortcutJson.getString(StringCrypt.decrypt(""));
                    shortcutSection.list.add(secondShortcut);
                }
                if (thirdShortcutJson != null) {
                    MusicModel.HomeDataModel thirdShortcut = new MusicModel.HomeDataModel();
                    thirdShortcut.name = thirdShortcutJson.getString(StringCrypt.decrypt(""));
                    thirdShortcut.id = thirdShortcutJson.getString(StringCrypt.decrypt(""));
                    thirdShortcut.thumbnails = thirdShortcutJson.getString(StringCrypt.decrypt(""));
                    shortcutSection.list.add(thirdShortcut);
                }
                list.add(shortcutSection);
            }
            // The playlist page is requested with (20, 0), the album page with (6, 0) and the
            // category page with (20, 0). A null pair or a null second element skips that section,
            // while an empty list still adds a section with no items.
            Pair playlistPage = MusicListApi.loadPlaylistPage(20, 0);
            if (!(playlistPage == null || playlistPage.second == null)) {
                MusicModel playlistSection = new MusicModel();
                playlistSection.list = new ArrayList();
                playlistSection.type = 12;
                playlistSection.name = MusicApp.context.getString(R.string.p9);
                // Unchecked cast: if the page's second element is not an ArrayList of results, the
                // ClassCastException reaches the catch and every section is dropped.
                Iterator<MusicResult> iterator = ((ArrayList<MusicResult>) playlistPage.second).iterator();
                while (iterator.hasNext()) {
                    MusicResult result = iterator.next();
                    MusicModel.HomeDataModel playlistItem = new MusicModel.HomeDataModel();
                    playlistItem.thumbnails = result.cover;
                    // The item's name takes the result's url value, and its id the result's id.
                    playlistItem.name = result.url;
                    playlistItem.id = result.id;
                    // Only playlist items keep the result's song list; album and category items do
                    // not set it.
                    playlistItem.songInfoList = result.musicInfos;
                    playlistSection.list.add(playlistItem);
                }
                list.add(playlistSection);
            }
            Pair albumPage = MusicListApi.loadAlbumPage(6, 0);
            if (!(albumPage == null || albumPage.second == null)) {
                MusicModel albumSection = new MusicModel();
                albumSection.list = new ArrayList();
                albumSection.type = 3;
                albumSection.name = MusicApp.context.getString(R.string.p7);
                // count caps the album section at six items: after the sixth add, count equals 6
                // and the loop breaks, whatever the page returned. Album items get only a
                // thumbnail and a name.
                int count = 0;
                Iterator<MusicResult> iterator = ((ArrayList<MusicResult>) albumPage.second).iterator();
                while (iterator.hasNext()) {
                    MusicResult result = iterator.next();
                    count++;
                    MusicModel.HomeDataModel albumItem = new MusicModel.HomeDataModel();
                    albumItem.thumbnails = result.cover;
                    albumItem.name = result.url;
                    albumSection.list.add(albumItem);
                    if (count == 6) {
                        break;
                    }
                }
                list.add(albumSection);
            }
            Pair categoryPage = MusicListApi.loadCategoryPage(20, 0);
            if (!(categoryPage == null || categoryPage.second == null)) {
                MusicModel categorySection = new MusicModel();
                categorySection.list = new ArrayList();
                categorySection.type = 6;
                categorySection.name = MusicApp.context.getString(R.string.p8);
                // The same six-item cap applies to categories. With 20 results requested, a page
                // of 20 yields items 1 to 6 only.
                int count = 0;
                Iterator<MusicResult> iterator = ((ArrayList<MusicResult>) categoryPage.second).iterator();
                while (iterator.hasNext()) {
                    MusicResult result = iterator.next();
                    count++;
                    MusicModel.HomeDataModel categoryItem = new MusicModel.HomeDataModel();
                    categoryItem.thumbnails = result.cover;
                    categoryItem.name = result.url;
                    categoryItem.id = result.id;
                    categorySection.list.add(categoryItem);
                    if (count == 6) {
                        break;
                    }
                }
                list.add(categorySection);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            list = null;
        }
        // nothing could be loaded: fall back to fixed placeholder sections
        if (list == null || list.size() == 0) {
            // The fallback has two sections: a type-13 banner with three slides, and a type-14
            // grid titled with the same string as the category section and holding twelve items.
            // Each slide and grid item gets a thumbnail, name, url and id, which the parsed
            // sections never set on url.
            list = new ArrayList();
            MusicModel fallbackBannerSection = new MusicModel();
            fallbackBannerSection.type = 13;
            fallbackBannerSection.list = new ArrayList();
            MusicModel.HomeDataModel fallbackSlide1 = new MusicModel.HomeDataModel();
            fallbackSlide1.thumbnails = StringCrypt.decrypt("");
            fallbackSlide1.name = StringCrypt.decrypt("");
            fallbackSlide1.url = StringCrypt.decrypt("");
            fallbackSlide1.id = StringCrypt.decrypt("");
            fallbackBannerSection.list.add(fallbackSlide1);
            MusicModel.HomeDataModel fallbackSlide2 = new MusicModel.HomeDataModel();
            fallbackSlide2.thumbnails = StringCrypt.decrypt("");
            fallbackSlide2.name = StringCrypt.decrypt("");
            fallbackSlide2.url = StringCrypt.decrypt("");
            fallbackSlide2.id = StringCrypt.decrypt("");
            fallbackBannerSection.list.add(fallbackSlide2);
            MusicModel.HomeDataModel fallbackSlide3 = new MusicModel.HomeDataModel();
            fallbackSlide3.thumbnails = StringCrypt.decrypt("");
            fallbackSlide3.name = StringCrypt.decrypt("");
            fallbackSlide3.url = StringCrypt.decrypt("");
            fallbackSlide3.id = StringCrypt.decrypt("");
            fallbackBannerSection.list.add(fallbackSlide3);
            list.add(fallbackBannerSection);
            MusicModel fallbackGridSection = new MusicModel();
            fallbackGridSection.type = 14;
            fallbackGridSection.name = MusicApp.context.getString(R.string.p8);
            fallbackGridSection.list = new ArrayList();
            MusicModel.HomeDataModel fallbackItem1 = new MusicModel.HomeDataModel();
            // Grid thumbnails come from UrlRotator.nextUrl(), one call per item in order, twelve
            // calls in all, unlike the slides, whose thumbnails come from decrypted strings.
            fallbackItem1.thumbnails = UrlRotator.nextUrl();
            fallbackItem1.name = StringCrypt.decrypt("");
            fallbackItem1.url = StringCrypt.decrypt("");
            fallbackItem1.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem1);
            MusicModel.HomeDataModel fallbackItem2 = new MusicModel.HomeDataModel();
            fallbackItem2.thumbnails = UrlRotator.nextUrl();
            fallbackItem2.name = StringCrypt.decrypt("");
            fallbackItem2.url = StringCrypt.decrypt("");
            fallbackItem2.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem2);
            MusicModel.HomeDataModel fallbackItem3 = new MusicModel.HomeDataModel();
            fallbackItem3.thumbnails = UrlRotator.nextUrl();
            fallbackItem3.name = StringCrypt.decrypt("");
            fallbackItem3.url = StringCrypt.decrypt("");
            fallbackItem3.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem3);
            MusicModel.HomeDataModel fallbackItem4 = new MusicModel.HomeDataModel();
            fallbackItem4.thumbnails = UrlRotator.nextUrl();
            fallbackItem4.name = StringCrypt.decrypt("");
            fallbackItem4.url = StringCrypt.decrypt("");
            fallbackItem4.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem4);
            MusicModel.HomeDataModel fallbackItem5 = new MusicModel.HomeDataModel();
            fallbackItem5.thumbnails = UrlRotator.nextUrl();
            fallbackItem5.name = StringCrypt.decrypt("");
            fallbackItem5.url = StringCrypt.decrypt("");
            fallbackItem5.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem5);
            MusicModel.HomeDataModel fallbackItem6 = new MusicModel.HomeDataModel();
            fallbackItem6.thumbnails = UrlRotator.nextUrl();
            fallbackItem6.name = StringCrypt.decrypt("");
            fallbackItem6.url = StringCrypt.decrypt("");
            fallbackItem6.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem6);
            MusicModel.HomeDataModel fallbackItem7 = new MusicModel.HomeDataModel();
            fallbackItem7.thumbnails = UrlRotator.nextUrl();
            fallbackItem7.name = StringCrypt.decrypt("");
            fallbackItem7.url = StringCrypt.decrypt("");
            fallbackItem7.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem7);
            MusicModel.HomeDataModel fallbackItem8 = new MusicModel.HomeDataModel();
            fallbackItem8.thumbnails = UrlRotator.nextUrl();
            fallbackItem8.name = StringCrypt.decrypt("");
            fallbackItem8.url = StringCrypt.decrypt("");
            fallbackItem8.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem8);
            MusicModel.HomeDataModel fallbackItem9 = new MusicModel.HomeDataModel();
            fallbackItem9.thumbnails = UrlRotator.nextUrl();
            fallbackItem9.name = StringCrypt.decrypt("");
            fallbackItem9.url = StringCrypt.decrypt("");
            fallbackItem9.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem9);
            MusicModel.HomeDataModel fallbackItem10 = new MusicModel.HomeDataModel();
            fallbackItem10.thumbnails = UrlRotator.nextUrl();
            fallbackItem10.name = StringCrypt.decrypt("");
            fallbackItem10.url = StringCrypt.decrypt("");
            fallbackItem10.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem10);
            MusicModel.HomeDataModel fallbackItem11 = new MusicModel.HomeDataModel();
            fallbackItem11.thumbnails = UrlRotator.nextUrl();
            fallbackItem11.name = StringCrypt.decrypt("");
            fallbackItem11.url = StringCrypt.decrypt("");
            fallbackItem11.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem11);
            MusicModel.HomeDataModel fallbackItem12 = new MusicModel.HomeDataModel();
            fallbackItem12.thumbnails = UrlRotator.nextUrl();
            fallbackItem12.name = StringCrypt.decrypt("");
            fallbackItem12.url = StringCrypt.decrypt("");
            fallbackItem12.id = StringCrypt.decrypt("");
            fallbackGridSection.list.add(fallbackItem12);
            list.add(fallbackGridSection);
        }
        // Never null or empty here: it is either the parsed sections or the two fallback sections.
        return list;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList sections = (ArrayList) result;
        // The refresh indicator is cleared only if it is showing, through a StopRefreshRunnable
        // scheduled on the host's activity with a 500 ms delay.
        if (this.host.refreshLayout.isRefreshing()) {
            g.e0.a.TaskScheduler.runOnUIThread(this.host.supportActivity, new StopRefreshRunnable(this), 500L);
        }
        // When the result is null or empty, the host's current items stay unchanged.
        if (sections != null && sections.size() != 0) {
            try {
                // deep copy the result through serialization before handing it to the adapter
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Serialization needs every section, item and song list to be Serializable. If any
                // is not, the exception is caught and the host's items are left as they were.
                new ObjectOutputStream(byteArrayOutputStream).writeObject(sections);
                List list = (List) new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray())).readObject();
                // Clearing and refilling happen only after the copy succeeds, so a failed copy
                // never leaves the list half replaced. notifyDataSetChanged then rebinds every
                // row.
                this.host.items.clear();
                this.host.items.addAll(list);
                this.host.recyclerView.getAdapter().notifyDataSetChanged();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
