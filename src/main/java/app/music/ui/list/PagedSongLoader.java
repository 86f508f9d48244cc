package app.music.ui.list;

import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;

import app.music.StringCrypt;
import app.util.MusicSettings;
import app.music.ui.list.item.BaseSongListFragment;
import app.music.util.RequestDefaults;
import app.util.UrlRotator;

import e.b0.MusicLibraryHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagedSongLoader extends BaseSongListFragment {

    public int page = 1;
    public boolean hasMore = false;

    /**
     * Load more or not
     *
     * @return true to load more, else otherwise.
     */
    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void resetPaging() {
        this.page = 1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MusicLibraryHelper.cancelRequests(MusicSettings.class.getName());
    }

    @Override
    public ArrayList<SongInfo> getSongs() {
        final String searchKeyword = this.searchKeyword;
        final int page = this.page;

        ArrayList<SongInfo> songs = null;
        // entries the server sent, kept or skipped: a full page means more may follow
        int received = 0;
        try {
            final String server = StringCrypt.decrypt("");
            g.d.a.d_2.d_3 request = new g.d.a.d_2.d_3<>(server);
            request.b = MusicSettings.class.getName();
            request.f = RequestDefaults.userAgent;
            request.c(StringCrypt.decrypt(""), String.valueOf(page));
            request.c(StringCrypt.decrypt(""), searchKeyword);
            request.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            request.b(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            g.d.a.e_2 response = new g.d.a.d_2<>(request).f();
            if (response.a()) {
                // Extract music list
                JSONArray array = ((JSONObject) response.a).getJSONObject(StringCrypt.decrypt("")).getJSONArray(StringCrypt.decrypt(""));
                songs = new ArrayList<>();
                received = array.length();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject songObject = array.getJSONObject(i);
                    SongInfo song = new SongInfo();
                    song.q(StringCrypt.decrypt(""));
                    String title = songObject.getString(StringCrypt.decrypt(""));
                    if (title.contains(StringCrypt.decrypt("")))
                        title = title.replaceAll(StringCrypt.decrypt(""), "");
                    if (title.contains(StringCrypt.decrypt("")))
                        title = title.replaceAll(StringCrypt.decrypt(""), "");
                    song.o(title);
                    String artist = songObject.getString(StringCrypt.decrypt(""));
                    if (TextUtils.isEmpty(artist)) continue;
                    song.k(artist);

                    String imgLink = songObject.getString(StringCrypt.decrypt(""));
                    song.e(imgLink);

                    String album = songObject.getString(StringCrypt.decrypt(""));
                    if (album.contains(StringCrypt.decrypt("")))
                        album = album.replaceAll(StringCrypt.decrypt(""), "");
                    if (album.contains(StringCrypt.decrypt("")))
                        album = album.replaceAll(StringCrypt.decrypt(""), "");
                    song.f(album);
                    song.i(UrlRotator.nextUrl());
                    songs.add(song);
                }
            }
        } catch (Throwable throwable) {
            throwable.getMessage();
            songs = null;
        }


        if (songs != null && received == 40) {
            this.page++;
            hasMore = true;
        } else {
            hasMore = false;
        }

        return songs;
    }
}
