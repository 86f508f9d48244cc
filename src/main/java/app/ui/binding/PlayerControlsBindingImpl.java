/*
 * Maps the player controls layout once, passes its views to PlayerControlsBinding and keeps the
 * root LinearLayout from slot 0 itself. sViewsWithIds assigns slots 1 to 6, and the private
 * constructor casts each slot to its parameter. Nothing is bound, so the dirty flags only track
 * the first scheduled rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class PlayerControlsBindingImpl extends PlayerControlsBinding {

  /**
   * Example: R.id.ds maps to slot 3, passed as brightnessLayout, and R.id.ww to slot 4, passed as
   * brightnessSeekBar; R.id.f3 and R.id.wx, slots 5 and 6, feed the blur pair the same way.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.a1g, 1);
    sViewsWithIds.put(R.id.a0u, 2);
    sViewsWithIds.put(R.id.ds, 3);
    sViewsWithIds.put(R.id.ww, 4);
    sViewsWithIds.put(R.id.f3, 5);
    sViewsWithIds.put(R.id.wx, 6);
  }

  // views
  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;
  public PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 7 covers the root in slot 0 plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
  }
  private PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.SeekBar) bindings[4]
        , (android.widget.SeekBar) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
