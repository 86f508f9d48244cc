/*
 * Holds the typed reference to a layout's IndexFastScrollRecyclerView, which the subclass passes
 * in after mapping the layout; ViewDataBinding supplies the binding lifecycle.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public abstract class FastScrollListBinding extends ViewDataBinding {
  public final IndexFastScrollRecyclerView fastScrollRecyclerView;

  public FastScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndexFastScrollRecyclerView fastScrollRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastScrollRecyclerView = fastScrollRecyclerView;
  }
}
