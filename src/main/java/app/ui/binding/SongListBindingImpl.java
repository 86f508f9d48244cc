/*
 * Maps the song list layout once, hands eleven views to SongListBinding and keeps the root
 * FrameLayout from slot 0 as mboundView0. sViewsWithIds numbers slots 1 to 11, and the private
 * constructor reads them in the parent's parameter order rather than slot order. Nothing is bound,
 * so the dirty flags only track the first scheduled rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class SongListBindingImpl extends SongListBinding {

  /**
   * Example: R.id.mr maps to slot 4, passed as rightIcon, while R.id.l_ maps to slot 5, passed as
   * leftIcon, so the two icons are crossed relative to their parameter order.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.za, 1);
    sViewsWithIds.put(R.id.i7, 2);
    sViewsWithIds.put(R.id.i1, 3);
    sViewsWithIds.put(R.id.mr, 4);
    sViewsWithIds.put(R.id.l_, 5);
    sViewsWithIds.put(R.id.ew, 6);
    sViewsWithIds.put(R.id.zf, 7);
    sViewsWithIds.put(R.id.xw, 8);
    sViewsWithIds.put(R.id.o3, 9);
    sViewsWithIds.put(R.id.a22, 10);
    sViewsWithIds.put(R.id.x_, 11);
  }

  // views
  public final FrameLayout mboundView0;

  /**
   * Starts with every bit set; the constructor narrows it to 1 before requesting the first rebind.
   */
  public long mDirtyFlags = -1L;
  public SongListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 12 covers slot 0 for the root plus the eleven ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewsWithIds));
  }
  private SongListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
        , (android.widget.ImageView) bindings[8]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[7]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
