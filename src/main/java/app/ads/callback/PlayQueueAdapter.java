/*
 * Binds SongInfo entries from the inherited items list into queue rows that show the song name and
 * the artist. The row whose songId equals playingSongId gets a bold title. Binding only reads
 * playingSongId, so after changing it the adapter must be refreshed before the bold row moves.
 * Taps on a row go to the inherited onItemClicked with the row's current position.
 */
package app.ads.callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.SongInfo;
import com.mp3plus.downloadmusic.downloader.plusmusic.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.ui.widget.listeners.BaseSongAdapter;

/** Rows of the play queue sheet: title and artist, the playing song in bold. */
public class PlayQueueAdapter extends BaseSongAdapter<SongInfo, PlayQueueAdapter.SongViewHolder> {
    public final Activity activity;
    public final SwipeRecyclerView recyclerView;
    /**
     * Compared with each song's songId at bind time; null marks no row, because equals(null) is
     * false.
     */
    public String playingSongId;

    public PlayQueueAdapter(Context context, Activity activity, SwipeRecyclerView recyclerView) {
        super(context);
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the RecyclerView adds the view itself and
        // the parent's layout params still apply.
        return new SongViewHolder(LayoutInflater.from(activity).inflate(R.layout.queue_song_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final SongViewHolder holder, int position) {
        SongInfo song = items.get(position);
        holder.title.setText(song.songName);
        holder.artist.setText(song.artist);
        // A song without an id is never shown as playing, even when playingSongId is also null.
        boolean playing = song.songId != null && song.songId.equals(playingSongId);
        holder.title.setTypeface(null, playing ? Typeface.BOLD : Typeface.NORMAL);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind, so it
                // stays right after rows move; RecyclerView gives NO_POSITION while the row is
                // being removed.
                onItemClicked(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final TextView title;
        public final TextView artist;

        public SongViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.e7);
        }
    }
}
