/*
 * Finds the main content layout's views once by id, hands them to ContentMainBinding, and keeps
 * the root-level FrameLayout itself. sViewsWithIds gives each id its slot in the array that
 * mapBindings fills, and the private constructor casts the slots to the parent's parameters.
 * Nothing is bound, so the dirty flags only record whether the first scheduled rebind has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class ContentMainBindingImpl extends ContentMainBinding {

  /**
   * Example: R.id.en maps to slot 4, and bindings[4] is passed as backButton; changing a slot here
   * means changing the matching cast below.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.f2, 1);
    sViewsWithIds.put(R.id.gl, 2);
    sViewsWithIds.put(R.id.xr, 3);
    sViewsWithIds.put(R.id.en, 4);
    sViewsWithIds.put(R.id.q6, 5);
    sViewsWithIds.put(R.id.zj, 6);
    sViewsWithIds.put(R.id.a2w, 7);
    sViewsWithIds.put(R.id.wo, 8);
  }

  // views
  public final FrameLayout mboundView0;

  public long mDirtyFlags = -1L;
  public ContentMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 9 covers slot 0 for the root-level view plus slots 1 to 8 from the id map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
  }
  private ContentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[6]
        , (com.bravavel.freedownload.ui.widget.MyViewPager) bindings[7]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tagging the root lets DataBindingUtil.getBinding find this binding from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Set to 1 and rebound so hasPendingBindings stays true until executeBindings clears it.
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
