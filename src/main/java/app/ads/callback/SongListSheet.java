/*
 * Bottom sheet that lists the StarrySky play list; a long-press drag reorders songs, onItemDismiss
 * removes a row and a tap plays the song. The constructor does all the setup: it sizes the sheet,
 * configures the SwipeRecyclerView and its move and state listeners, and fills a PlayQueueAdapter
 * from the play list. It then scrolls to the given song and may mark it as playing. The sheet
 * registers with EventBus on creation so updateUI can move the playing marker on each SongIdEvent,
 * and it unregisters when detached from the window.
 */
package app.ads.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bravavel.freedownload.utils.WrapContentLinearLayoutManager;
import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import app.event.SongIdEvent;
import app.ui.widget.listeners.BaseSongAdapter;
import app.util.SongUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SongListSheet extends BottomSheetDialog {
    public static final String TAG = SongListSheet.class.getSimpleName();
    public SwipeRecyclerView songList;
    public PlayQueueAdapter adapter;

    public SongListSheet(Context context, SongInfo songInfo) {
        super(context, R.style.hj);
        setContentView(R.layout.gd);
        // Paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);

        FrameLayout container = findViewById(R.id.hk);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // The height is half the screen plus three 24dp steps; for example, a 2000px screen at 3x
        // density gives 1000 + 72 * 3 = 1216px. The peek height below uses the same value.
        layoutParams.height = SongUtils.getScreenHeight() / 2 + SongUtils.dpToPx(24.0F) * 3;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(container);
        behavior.setPeekHeight(SongUtils.getScreenHeight() / 2 + SongUtils.dpToPx(24.0F) * 3);

        songList = findViewById(R.id.v5);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        songList.setLayoutManager(layoutManager);
        songList.setHasFixedSize(true);
        songList.setLongPressDragEnabled(true);

        songList.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // These are adapter positions at the moment of the move; a drag across several
                // rows arrives as several calls, each swapping one pair.
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                Collections.swap(adapter.items, from, to);
                adapter.notifyItemMoved(from, to);
                // The whole reordered list is pushed to the player after every swap, so play order
                // follows the screen.
                g.y.b.StarrySky.with().updatePlayList(adapter.items);
                // Returning true reports that the move was applied, so the drag continues.
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
                // The position is read before removal, and notifyItemRemoved updates only that
                // row.
                int position = viewHolder.getAdapterPosition();
                adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
            }
        });
        songList.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The cast requires every holder in this list to be a
                // PlayQueueAdapter.SongViewHolder.
                PlayQueueAdapter.SongViewHolder holder = (PlayQueueAdapter.SongViewHolder) viewHolder;
                // A dragged row gets the R.color.az background and turns transparent again when
                // idle; other action states leave the colour unchanged.
                if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                    holder.container.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.az));
                } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                    holder.container.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        // The context passed to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        adapter = new PlayQueueAdapter(context, (Activity) context, songList);
        List<SongInfo> songInfoList = g.y.b.StarrySky.with().getPlayList();
        // A null play list leaves the adapter empty instead of failing.
        if (songInfoList != null) {
            adapter.items.addAll(songInfoList);
            adapter.notifyDataSetChanged();
        }
        songList.setAdapter(adapter);

        adapter.itemClickCallback = new BaseSongAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(SongInfo songInfo, View v) {
                // A tap does not change the playing marker here; only updateUI changes it when a
                // SongIdEvent arrives.
                g.y.b.StarrySky.with().playMusicByInfo(songInfo);
            }
        };
        // indexOf compares with SongInfo.equals; if the song is not found, the list stays at its
        // first row.
        int index = adapter.getItems().indexOf(songInfo);
        if (index >= 0) {
            songList.scrollToPosition(index);
        }
        // The given song is marked as playing only when the player reports that it is playing at
        // construction time.
        if (g.y.b.StarrySky.with().isPlaying()) {
            adapter.playingSongId = songInfo.songId;
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(SongIdEvent event) {
        // Events that arrive while the sheet is hidden are dropped, so the marker keeps its old
        // song until the next event.
        if (isShowing() && adapter != null) {
            adapter.playingSongId = event.songId;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, updateUI is no longer called for this sheet.
        EventBus.getDefault().unregister(this);
    }
}
