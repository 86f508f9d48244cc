package app.ui.widget.listeners;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.SongInfo;

import app.music.ui.page.SongPage$ItemClickHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSongAdapter<TData, TViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<TViewHolder> {
   
   public final Context context;
   
   public List<TData> items = new ArrayList<>();
   
   public BaseSongAdapter.ItemClickCallback itemClickCallback;
   
   public BaseSongAdapter(final Context context) {
      this.context = context.getApplicationContext();
      LayoutInflater.from(context);
      this.items = new ArrayList<>();
      this.notifyDataSetChanged();
   }
   
   public void onItemClicked(final int position, final View v) {
      if (this.itemClickCallback != null) {
         if (position < this.items.size()) {
            final SongPage$ItemClickHandler handler = (SongPage$ItemClickHandler) this.itemClickCallback;
            try {
               // play the clicked song
               SongInfo songInfo = handler.this$0.songAdapter.getItem(position);
               g.y.b.e_2.d().c(songInfo);
            } catch (Throwable e1) {
               e1.getMessage();
            }
         } else {
            Log.e("Adapter", "pos_error");
         }
      }
   }
   
   public List<TData> getItems() {
      return this.items;
   }
   
   public interface ItemClickCallback {
   }
}
