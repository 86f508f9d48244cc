/*
 * Maps the drawer layout once, passes its views to MainDrawerBinding and keeps an inner
 * LinearLayout of its own. The root is the DrawerLayout in slot 0, the LinearLayout sits in slot 1
 * without an entry in the id map, and slots 2 to 5 come from sViewsWithIds. Nothing is bound, so
 * the dirty flags only track the first scheduled rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mp3plus.downloadmusic.downloader.plusmusic.R;

public class MainDrawerBindingImpl extends MainDrawerBinding {

  /**
   * Example: R.id.sj maps to slot 5, which the private constructor casts to the NavigationView;
   * R.id.zj and R.id.a2w also appear in ContentMainBindingImpl, but slots are counted per binding.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.a1g, 2);
    sViewsWithIds.put(R.id.zj, 3);
    sViewsWithIds.put(R.id.a2w, 4);
    sViewsWithIds.put(R.id.sj, 5);
  }

  // views
  public final LinearLayout mboundView1;

  public long mDirtyFlags = -1L;
  public MainDrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
  }
  private MainDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (com.google.android.material.navigation.NavigationView) bindings[5]
        , (com.flyco.tablayout.SlidingTabLayout) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (com.bravavel.freedownload.ui.widget.MyViewPager) bindings[4]
        );
    this.drawerLayout.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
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
