/*
 * Opens a folder's song list when a row is clicked. It builds a FolderSongsFragment whose
 * arguments carry the batch file's name and its songs, then starts it in standard launch mode from
 * whichever fragment MainActivity reports as the top one.
 */
package app.ui.songlist;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.ui.activitys.MainActivity;
import com.lzx.starrysky.SongInfo;

import app.model.DownloadBatch;

import java.util.ArrayList;

public class ItemClickListener implements View.OnClickListener {

    public final g.m0.a.a.CommonAdapter adapter;
    public final DownloadBatch item;

    public ItemClickListener(g.m0.a.a.CommonAdapter adapter, DownloadBatch item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The unchecked cast only succeeds if item.songs is really an ArrayList at runtime; any
        // other List type throws ClassCastException here.
        ArrayList<SongInfo> songs = (ArrayList<SongInfo>) item.songs;
        String name = item.file.getName();

        FolderSongsFragment newFragment = new FolderSongsFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        // The keys "name" and "songlist" must match the ones FolderSongsFragment reads in bindViews.
        args.putParcelableArrayList("songlist", songs);
        newFragment.setArguments(args);

        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) ((MainActivity) adapter.context).getTopFragment().extraTransaction()).start(newFragment, n.c.a.ExtraTransaction.STANDARD);
    }
}
