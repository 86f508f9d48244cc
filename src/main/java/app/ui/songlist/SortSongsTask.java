/*
 * Rebuilds the fragment's displaySongs list from store songs first, then device songs in an order
 * taken from a saved preference, then updates the content and empty views and, when forceReload is
 * false, the ad header. It reads the dbSongs and fileSongs fields that the loading tasks fill, and
 * it returns early when the fragment is not attached or has no RecyclerView.
 */
package app.ui.songlist;

import android.view.View;

import com.bravavel.freedownload.MusicApp;
import com.lzx.starrysky.SongInfo;

import app.data.SettingsManager;
import app.music.StringCrypt;
import app.ui.home.HeaderWrapperAdapter;
import app.util.PrefsHolder;

import java.util.Collections;
import java.util.Comparator;

public class SortSongsTask implements Runnable {
    public final boolean forceReload;
    public final LocalMusicFragment fragment;

    public SortSongsTask(LocalMusicFragment fragment, boolean forceReload) {
        this.fragment = fragment;
        this.forceReload = forceReload;
    }

    @Override
    public void run() {
        // Returning early avoids touching views of a fragment that is detached or whose list was
        // never bound.
        if (!fragment.isAdded()) return;
        if (fragment.recyclerView==null)return;
        fragment.displaySongs.clear();
        if (fragment.dbSongs != null && fragment.dbSongs.size() > 0) {
            fragment.displaySongs.addAll(fragment.dbSongs);
        }
        PrefsHolder.Prefs prefs = PrefsHolder.getInstance(MusicApp.context);
        String orderKey = StringCrypt.decrypt("");
        // 1 keeps the loaded order, 2 sorts ascending, 3 sorts and then reverses
        int order = prefs.prefs.getInt(orderKey, 1);
        if (order == 2) {
            Collections.sort(fragment.fileSongs, new TitleSort());
        } else if (order == 3) {
            // Example: titles B, A, C sort to A, B, C and the reverse gives C, B, A; store songs
            // are never reordered.
            Collections.sort(fragment.fileSongs, new TitleSortReversed());
            Collections.reverse(fragment.fileSongs);
        }
        if (fragment.fileSongs != null && fragment.fileSongs.size() > 0) {
            fragment.displaySongs.addAll(fragment.fileSongs);
        }
        // contentView depends only on device songs, while emptyView below depends on the combined
        // list, so a store-only list hides both views.
        if (fragment.fileSongs == null || fragment.fileSongs.size() == 0) {
            fragment.contentView.setVisibility(View.GONE);
        } else {
            fragment.contentView.setVisibility(View.VISIBLE);
        }
        if(fragment.displaySongs.size()==0) {
            if(fragment.emptyView!=null){
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }else{
            if(fragment.emptyView!=null){
                fragment.emptyView.setVisibility(View.GONE);
            }
        }
        if (!forceReload) {
            // The ad header uses key 33 and is added only when more than four songs are shown and
            // an ad view was obtained, so five songs can show it and four cannot.
            fragment.wrapperAdapter.headers.clear();
            if(fragment.displaySongs.size()>4) {
                View adView = null;
                if (SettingsManager.getInstance().isAnyEnabled()) {
                    adView = app.ads2.AdManager.getAdView(fragment.supportActivity);
                }
                if (adView != null) {
                    fragment.wrapperAdapter.headers.put(33, new HeaderWrapperAdapter.Header(adView, 2));
                }
            }
        }
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    private static class TitleSort implements Comparator<SongInfo> {
        @Override
        public int compare(SongInfo first, SongInfo second) {
            // String.compareTo is case-sensitive, so titles beginning with an uppercase letter
            // sort before those beginning with a lowercase one.
            return first.songName.compareTo(second.songName);
        }
    }

    private static class TitleSortReversed implements Comparator<SongInfo> {
        @Override
        public int compare(SongInfo first, SongInfo second) {
            return first.songName.compareTo(second.songName);
        }
    }
}
