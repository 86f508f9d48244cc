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

public class HomeDataLoader extends g.e0.a.d_2 {
    public final HomeFragment host;

    public HomeDataLoader(HomeFragment host) {
        this.host = host;
    }

    @Override
    public Object a() throws InterruptedException {
        String json = MusicListApi.requestWithCache(
                StringCrypt.decrypt("")
                + Locale.getDefault().getLanguage().toLowerCase()
                + StringCrypt.decrypt("")
                + Locale.getDefault().getCountry().toLowerCase()
                + StringCrypt.decrypt(""));
        ArrayList list;
        try {
            JSONObject data = new JSONObject(json).getJSONObject(StringCrypt.decrypt(""));
            JSONArray array = data.optJSONArray(StringCrypt.decrypt(""));
            list = new ArrayList();
            if (array != null) {
                MusicModel musicModel = new MusicModel();
                musicModel.type = 2;
                musicModel.list = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    MusicModel.HomeDataModel homeDataModel = new MusicModel.HomeDataModel();
                    homeDataModel.id = item.getString(StringCrypt.decrypt(""));
                    homeDataModel.name = item.getString(StringCrypt.decrypt(""));
                    homeDataModel.thumbnails = item.getString(StringCrypt.decrypt(""));
                    musicModel.list.add(homeDataModel);
                }
                list.add(musicModel);
            }
            JSONObject object1 = data.optJSONObject(StringCrypt.decrypt(""));
            JSONObject object2 = data.optJSONObject(StringCrypt.decrypt(""));
            JSONObject object3 = data.optJSONObject(StringCrypt.decrypt(""));
            if (!(object1 == null && object2 == null && object3 == null)) {
                MusicModel musicModel2 = new MusicModel();
                musicModel2.list = new ArrayList();
                musicModel2.type = 11;
                if (object1 != null) {
                    MusicModel.HomeDataModel homeDataModel2 = new MusicModel.HomeDataModel();
                    homeDataModel2.name = object1.getString(StringCrypt.decrypt(""));
                    homeDataModel2.id = object1.getString(StringCrypt.decrypt(""));
                    homeDataModel2.thumbnails = object1.getString(StringCrypt.decrypt(""));
                    musicModel2.list.add(homeDataModel2);
                }
                if (object2 != null) {
                    MusicModel.HomeDataModel homeDataModel3 = new MusicModel.HomeDataModel();
                    homeDataModel3.name = object2.getString(StringCrypt.decrypt(""));
                    homeDataModel3.id = object2.getString(StringCrypt.decrypt(""));
                    homeDataModel3.thumbnails = object2.getString(StringCrypt.decrypt(""));
                    musicModel2.list.add(homeDataModel3);
                }
                if (object3 != null) {
                    MusicModel.HomeDataModel homeDataModel4 = new MusicModel.HomeDataModel();
                    homeDataModel4.name = object3.getString(StringCrypt.decrypt(""));
                    homeDataModel4.id = object3.getString(StringCrypt.decrypt(""));
                    homeDataModel4.thumbnails = object3.getString(StringCrypt.decrypt(""));
                    musicModel2.list.add(homeDataModel4);
                }
                list.add(musicModel2);
            }
            Pair loadPlaylistPage = MusicListApi.loadPlaylistPage(20, 0);
            if (!(loadPlaylistPage == null || loadPlaylistPage.second == null)) {
                MusicModel musicModel3 = new MusicModel();
                musicModel3.list = new ArrayList();
                musicModel3.type = 12;
                musicModel3.name = MusicApp.context.getString(R.string.p9);
                Iterator<MusicResult> iterator = ((ArrayList<MusicResult>) loadPlaylistPage.second).iterator();
                while (iterator.hasNext()) {
                    MusicResult result = iterator.next();
                    MusicModel.HomeDataModel homeDataModel5 = new MusicModel.HomeDataModel();
                    homeDataModel5.thumbnails = result.cover;
                    homeDataModel5.name = result.url;
                    homeDataModel5.id = result.id;
                    homeDataModel5.songInfoList = result.musicInfos;
                    musicModel3.list.add(homeDataModel5);
                }
                list.add(musicModel3);
            }
            Pair loadAlbumPage = MusicListApi.loadAlbumPage(6, 0);
            if (!(loadAlbumPage == null || loadAlbumPage.second == null)) {
                MusicModel musicModel4 = new MusicModel();
                musicModel4.list = new ArrayList();
                musicModel4.type = 3;
                musicModel4.name = MusicApp.context.getString(R.string.p7);
                int count = 0;
                Iterator<MusicResult> iterator = ((ArrayList<MusicResult>) loadAlbumPage.second).iterator();
                while (iterator.hasNext()) {
                    MusicResult result = iterator.next();
                    count++;
                    MusicModel.HomeDataModel homeDataModel6 = new MusicModel.HomeDataModel();
                    homeDataModel6.thumbnails = result.cover;
                    homeDataModel6.name = result.url;
                    musicModel4.list.add(homeDataModel6);
                    if (count == 6) {
                        break;
                    }
                }
                list.add(musicModel4);
            }
            Pair loadCategoryPage = MusicListApi.loadCategoryPage(20, 0);
            if (!(loadCategoryPage == null || loadCategoryPage.second == null)) {
                MusicModel musicModel5 = new MusicModel();
                musicModel5.list = new ArrayList();
                musicModel5.type = 6;
                musicModel5.name = MusicApp.context.getString(R.string.p8);
                int count = 0;
                Iterator<MusicResult> iterator = ((ArrayList<MusicResult>) loadCategoryPage.second).iterator();
                while (iterator.hasNext()) {
                    MusicResult result = iterator.next();
                    count++;
                    MusicModel.HomeDataModel homeDataModel7 = new MusicModel.HomeDataModel();
                    homeDataModel7.thumbnails = result.cover;
                    homeDataModel7.name = result.url;
                    homeDataModel7.id = result.id;
                    musicModel5.list.add(homeDataModel7);
                    if (count == 6) {
                        break;
                    }
                }
                list.add(musicModel5);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            list = null;
        }
        // nothing could be loaded: fall back to fixed placeholder sections
        if (list == null || list.size() == 0) {
            list = new ArrayList();
            MusicModel musicModel6 = new MusicModel();
            musicModel6.type = 13;
            musicModel6.list = new ArrayList();
            MusicModel.HomeDataModel fallback1 = new MusicModel.HomeDataModel();
            fallback1.thumbnails = StringCrypt.decrypt("");
            fallback1.name = StringCrypt.decrypt("");
            fallback1.url = StringCrypt.decrypt("");
            fallback1.id = StringCrypt.decrypt("");
            musicModel6.list.add(fallback1);
            MusicModel.HomeDataModel fallback2 = new MusicModel.HomeDataModel();
            fallback2.thumbnails = StringCrypt.decrypt("");
            fallback2.name = StringCrypt.decrypt("");
            fallback2.url = StringCrypt.decrypt("");
            fallback2.id = StringCrypt.decrypt("");
            musicModel6.list.add(fallback2);
            MusicModel.HomeDataModel fallback3 = new MusicModel.HomeDataModel();
            fallback3.thumbnails = StringCrypt.decrypt("");
            fallback3.name = StringCrypt.decrypt("");
            fallback3.url = StringCrypt.decrypt("");
            fallback3.id = StringCrypt.decrypt("");
            musicModel6.list.add(fallback3);
            list.add(musicModel6);
            MusicModel musicModel7 = new MusicModel();
            musicModel7.type = 14;
            musicModel7.name = MusicApp.context.getString(R.string.p8);
            musicModel7.list = new ArrayList();
            MusicModel.HomeDataModel fallbackItem1 = new MusicModel.HomeDataModel();
            fallbackItem1.thumbnails = UrlRotator.nextUrl();
            fallbackItem1.name = StringCrypt.decrypt("");
            fallbackItem1.url = StringCrypt.decrypt("");
            fallbackItem1.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem1);
            MusicModel.HomeDataModel fallbackItem2 = new MusicModel.HomeDataModel();
            fallbackItem2.thumbnails = UrlRotator.nextUrl();
            fallbackItem2.name = StringCrypt.decrypt("");
            fallbackItem2.url = StringCrypt.decrypt("");
            fallbackItem2.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem2);
            MusicModel.HomeDataModel fallbackItem3 = new MusicModel.HomeDataModel();
            fallbackItem3.thumbnails = UrlRotator.nextUrl();
            fallbackItem3.name = StringCrypt.decrypt("");
            fallbackItem3.url = StringCrypt.decrypt("");
            fallbackItem3.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem3);
            MusicModel.HomeDataModel fallbackItem4 = new MusicModel.HomeDataModel();
            fallbackItem4.thumbnails = UrlRotator.nextUrl();
            fallbackItem4.name = StringCrypt.decrypt("");
            fallbackItem4.url = StringCrypt.decrypt("");
            fallbackItem4.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem4);
            MusicModel.HomeDataModel fallbackItem5 = new MusicModel.HomeDataModel();
            fallbackItem5.thumbnails = UrlRotator.nextUrl();
            fallbackItem5.name = StringCrypt.decrypt("");
            fallbackItem5.url = StringCrypt.decrypt("");
            fallbackItem5.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem5);
            MusicModel.HomeDataModel fallbackItem6 = new MusicModel.HomeDataModel();
            fallbackItem6.thumbnails = UrlRotator.nextUrl();
            fallbackItem6.name = StringCrypt.decrypt("");
            fallbackItem6.url = StringCrypt.decrypt("");
            fallbackItem6.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem6);
            MusicModel.HomeDataModel fallbackItem7 = new MusicModel.HomeDataModel();
            fallbackItem7.thumbnails = UrlRotator.nextUrl();
            fallbackItem7.name = StringCrypt.decrypt("");
            fallbackItem7.url = StringCrypt.decrypt("");
            fallbackItem7.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem7);
            MusicModel.HomeDataModel fallbackItem8 = new MusicModel.HomeDataModel();
            fallbackItem8.thumbnails = UrlRotator.nextUrl();
            fallbackItem8.name = StringCrypt.decrypt("");
            fallbackItem8.url = StringCrypt.decrypt("");
            fallbackItem8.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem8);
            MusicModel.HomeDataModel fallbackItem9 = new MusicModel.HomeDataModel();
            fallbackItem9.thumbnails = UrlRotator.nextUrl();
            fallbackItem9.name = StringCrypt.decrypt("");
            fallbackItem9.url = StringCrypt.decrypt("");
            fallbackItem9.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem9);
            MusicModel.HomeDataModel fallbackItem10 = new MusicModel.HomeDataModel();
            fallbackItem10.thumbnails = UrlRotator.nextUrl();
            fallbackItem10.name = StringCrypt.decrypt("");
            fallbackItem10.url = StringCrypt.decrypt("");
            fallbackItem10.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem10);
            MusicModel.HomeDataModel fallbackItem11 = new MusicModel.HomeDataModel();
            fallbackItem11.thumbnails = UrlRotator.nextUrl();
            fallbackItem11.name = StringCrypt.decrypt("");
            fallbackItem11.url = StringCrypt.decrypt("");
            fallbackItem11.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem11);
            MusicModel.HomeDataModel fallbackItem12 = new MusicModel.HomeDataModel();
            fallbackItem12.thumbnails = UrlRotator.nextUrl();
            fallbackItem12.name = StringCrypt.decrypt("");
            fallbackItem12.url = StringCrypt.decrypt("");
            fallbackItem12.id = StringCrypt.decrypt("");
            musicModel7.list.add(fallbackItem12);
            list.add(musicModel7);
        }
        return list;
    }

    @Override
    public void e(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        if (this.host.refreshLayout.isRefreshing()) {
            g.e0.a.e_2.g(this.host.c_3, new StopRefreshRunnable(this), 500L);
        }
        if (arrayList != null && arrayList.size() != 0) {
            try {
                // deep copy the result through serialization before handing it to the adapter
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                new ObjectOutputStream(byteArrayOutputStream).writeObject(arrayList);
                List list = (List) new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray())).readObject();
                this.host.items.clear();
                this.host.items.addAll(list);
                this.host.recyclerView.getAdapter().notifyDataSetChanged();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
