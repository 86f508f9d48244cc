/*
 * Maps a layout whose only mapped view is its root, an IndexFastScrollRecyclerView, and hands it
 * to the parent; nothing is bound, so the dirty flags only track the first scheduled rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public class FastScrollListBindingImpl extends FastScrollListBinding {

  public long mDirtyFlags = -1L;

  public FastScrollListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // With a count of 1 and no id map, slot 0 of the mapped array is the root itself, cast to the
    // recycler view.
    super(bindingComponent, root, 0
        , (IndexFastScrollRecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null)[0]
        );
    this.fastScrollRecyclerView.setTag(null);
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
