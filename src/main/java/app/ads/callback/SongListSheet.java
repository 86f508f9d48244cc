package app.ads.callback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bravavel.freedownload.ui.widget.CustomLayoutManager;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.event.PlayingSongEvent;
import app.ui.home.SongListAdapter;
import app.ui.widget.listeners.BaseSongAdapter;
import app.util.SongUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongListSheet extends g.q.b.d.g.d_2 {
    public static final String TAG = SongListSheet.class.getSimpleName();
    public SwipeRecyclerView songList;
    public SongListAdapter adapter;

    public SongListSheet(Context context, SongInfo songInfo) {
        super(context, R.style.hj);
        setContentView(R.layout.gd);
        EventBus.getDefault().register(this);

        FrameLayout container = findViewById(R.id.hk);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = SongUtils.getScreenHeight() / 2 + SongUtils.dpToPx(24.0F) * 3;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(container);
        behavior.K(SongUtils.getScreenHeight() / 2 + SongUtils.dpToPx(24.0F) * 3);

        songList = findViewById(R.id.v5);
        LinearLayoutManager layoutManager = new CustomLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        songList.setLayoutManager(layoutManager);
        songList.setHasFixedSize(true);
        songList.setLongPressDragEnabled(true);

        songList.setOnItemMoveListener(new g.i0.a.m.c() {
        });
        songList.setOnItemStateChangedListener(new g.i0.a.m.e_2() {
            public void a(RecyclerView.ViewHolder viewHolder, int actionState) {
                SongListAdapter.SongViewHolder holder = (SongListAdapter.SongViewHolder) viewHolder;
                // 2: the item is being dragged, 0: idle
                if (actionState == 2) {
                    holder.container.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.az));
                } else if (actionState == 0) {
                    holder.container.setBackgroundColor(0);
                }
            }
        });

        adapter = new SongListAdapter(context, (Activity) context, songList);
        List<SongInfo> songInfoList = g.y.b.e_2.d().n();
        if (songInfoList != null) {
            adapter.items.addAll(songInfoList);
            adapter.notifyDataSetChanged();
        }
        songList.setAdapter(adapter);

        adapter.itemClickCallback = new BaseSongAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(SongInfo songInfo, View v) {
            }
        };
        int index = adapter.getItems().indexOf(songInfo);
        if (index >= 0) {
            songList.scrollToPosition(index);
        }
        if (g.y.b.e_2.d().isPlaying()) {
            adapter.playingSongId = songInfo.b;
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(PlayingSongEvent event) {
        if (isShowing() && adapter != null) {
            adapter.playingSongId = event.songId;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
