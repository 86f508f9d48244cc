/*
 * Data binding for the mini player layout. It finds the layout's views once through the id table,
 * passes them to the parent binding's fields and marks one bind as pending. The layout has no
 * variables, so executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class MiniPlayerBindingImpl extends MiniPlayerBinding {

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, which is why the
   * numbers start at 1.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cover_background, 1);
    sViewsWithIds.put(R.id.et, 2);
    sViewsWithIds.put(R.id.il, 3);
    sViewsWithIds.put(R.id.equalizer_button, 4);
    sViewsWithIds.put(R.id.m8, 5);
    sViewsWithIds.put(R.id.ug, 6);
    sViewsWithIds.put(R.id.ma, 7);
    sViewsWithIds.put(R.id.youtube_button, 8);
    sViewsWithIds.put(R.id.nj, 9);
    sViewsWithIds.put(R.id.add_to_playlist_button, 10);
    sViewsWithIds.put(R.id.so, 11);
    sViewsWithIds.put(R.id.speed_button, 12);
    sViewsWithIds.put(R.id.song_info_button, 13);
    sViewsWithIds.put(R.id.um, 14);
    sViewsWithIds.put(R.id.artist_text, 15);
    sViewsWithIds.put(R.id.title_text, 16);
    sViewsWithIds.put(R.id.sleep_timer_button, 17);
  }

  // views
  public final android.widget.LinearLayout mboundView0;

  public long mDirtyFlags = -1L;
  public MiniPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 18 slots: the root plus the 17 ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sViewsWithIds));
  }
  private MiniPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the table's slot numbers; reordering either one hands the wrong views
    // to the parent's fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.SeekBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.bravavel.freedownload.ui.widget.WCMyLoadingProgressBar) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (com.bravavel.freedownload.ui.widget.MusicPlayPauseView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (com.minetor.view.MarqueeTextView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        );
    // The root has no entry in the table, so it is taken from slot 0.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can be retrieved later from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Flag 1 marks the first bind as pending until executeBindings runs.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  // Nothing is bound; only clears the pending flags.
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means a bind is pending; the lock pairs with the writes to mDirtyFlags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
