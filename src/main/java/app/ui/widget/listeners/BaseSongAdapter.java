/*
 * Generic RecyclerView adapter base that holds the item list and forwards row clicks as SongInfo
 * to a registered callback.
 */
package app.ui.widget.listeners;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.SongInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSongAdapter<TData, TViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<TViewHolder> {
   
   public final Context context;
   
   public List<TData> items = new ArrayList<>();
   
   public BaseSongAdapter.ItemClickCallback itemClickCallback;
   
   public BaseSongAdapter(final Context context) {
      // Keeps the application context, so the adapter holds no reference to an activity.
      this.context = context.getApplicationContext();
      LayoutInflater.from(context);
      this.items = new ArrayList<>();
      this.notifyDataSetChanged();
   }
   
   /**
    * A position past the end is logged and dropped; items that are not SongInfo, or a failure
    * inside the callback, throw inside the try and are printed.
    */
   public void onItemClicked(final int position, final View v) {
      if (this.itemClickCallback != null) {
         if (position < this.items.size()) {
            try {
               this.itemClickCallback.onItemClick((SongInfo) this.items.get(position), v);
            } catch (Throwable error) {
               error.printStackTrace();
            }
         } else {
            Log.e("Adapter", "pos_error");
         }
      }
   }
   
   /**
    * Returns the live list, so callers that change it must notify the adapter themselves.
    */
   public List<TData> getItems() {
      return this.items;
   }
   
   public interface ItemClickCallback {
      void onItemClick(SongInfo songInfo, View v);
   }
}
