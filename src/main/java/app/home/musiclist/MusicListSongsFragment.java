/*
 * Lists the songs for one keyword in a paged list built on BaseListFragment. newInstance stores
 * the keyword and a display name in the arguments; initViews reads them back, sets the toolbar
 * title and keeps the keyword. Each getItems call builds a request from hidden pieces, the number
 * 25, the current page and the keyword, fetches it through MusicListApi.requestWithCache, turns
 * the JSON entries into SongInfo rows, and moves page on. Rows start a play listener on tap and a
 * menu from their extra button.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.music.StringCrypt;
import app.data.MusicListApi;
import app.util.SongUtils;

import g.m0.a.a.e.ViewHolder;

public class MusicListSongsFragment extends BaseListFragment {
    public static final String TAG = MusicListSongsFragment.class.getSimpleName();

    public String keyword;
    /**
     * Next page to ask for: starts at 0, goes up by one after each non-empty page, becomes -1
     * after an empty one, and keeps its value after a failed load.
     */
    public int page = 0;

    public static MusicListSongsFragment newInstance(String keyword, String name) {
        MusicListSongsFragment fragment = new MusicListSongsFragment();
        Bundle args = new Bundle();
        // The keyword is stored under the same key initViews reads it back from.
        args.putString("", keyword);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.h4;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        String name = getArguments().getString("name");
        setToolbarTitle(name);
        keyword = getArguments().getString("");
    }

    @Override
    public void bindItem(ViewHolder holder, Object object, int position) {
        SongInfo item = (SongInfo) object;

        ImageView coverView = (ImageView) holder.getView(R.id.gx);
        SongUtils.loadImageInto(item.songCover, coverView, R.drawable.fj);

        TextView titleView = (TextView) holder.getView(R.id.a1d);
        titleView.setText(item.songName);
        TextView artistView = (TextView) holder.getView(R.id.ea);
        artistView.setText(item.artist);

        // A tap on the row goes to ListSongPlayListener with this fragment and the row's song.
        holder.itemView.setOnClickListener(new ListSongPlayListener(this, item));

        // Shown and wired on every bind, since holders are reused between rows.
        holder.getView(R.id.q5).setVisibility(View.VISIBLE);
        holder.getView(R.id.q5).setOnClickListener(new ListSongMenuListener(this, item));
    }

    @Override
    public boolean canLoadMore() {
        // False before the first page has loaded and after an empty page has set page to -1; true
        // once page 0 came back with entries.
        return page > 0;
    }

    @Override
    public ArrayList<SongInfo> getItems() {
        // The url joins hidden pieces with "25", the page number and the keyword as given; the
        // keyword is not url-encoded here.
        String query = StringCrypt.decrypt("") + "25" + StringCrypt.decrypt("") + page
                + StringCrypt.decrypt("") + keyword + StringCrypt.decrypt("");
        // A null or empty answer skips parsing, so result stays null.
        String json = MusicListApi.requestWithCache(query);
        Pair<Integer, ArrayList<SongInfo>> result = null;

        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // A missing key or a value of the wrong type throws JSONException, caught below,
                // so a malformed page returns null and leaves page unchanged.
                JSONObject innerObject = jsonObject.getJSONObject(StringCrypt.decrypt(""));
                JSONArray jsonArray = innerObject.getJSONArray(StringCrypt.decrypt(""));
                ArrayList<SongInfo> items = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    SongInfo info = new SongInfo();
                    info.setSongId(item.getString(StringCrypt.decrypt("")));
                    info.setSongCover(item.getJSONObject(StringCrypt.decrypt("")).getString(StringCrypt.decrypt("")));
                    info.setSource(StringCrypt.decrypt(""));
                    info.setSongName(item.getString(StringCrypt.decrypt("")));
                    // Reads info.songId, so setSongId must run before this line.
                    info.setPageUrl(StringCrypt.decrypt("") + info.songId);
                    items.add(info);
                }
                // an empty page marks the end of the list
                int nextPage = jsonArray.length() > 0 ? page + 1 : -1;
                // On page 3 with 25 entries nextPage is 4; an empty page gives -1.
                result = new Pair<>(nextPage, items);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Without a result page keeps its value, so the next call asks for the same page again.
        if (result != null) {
            page = result.first;
            return result.second;
        }
        return null;
    }
}
