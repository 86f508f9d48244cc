/*
 * Item decoration that puts the same spacing on all four sides of every item.
 */
package app.ui.widget.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
   public int spacing;
   
   public UniformSpacingDecoration(final int spacing) {
      super();
      this.spacing = spacing;
   }
   
   @Override
   public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
      // The super call's result is overwritten by the set call below.
      super.getItemOffsets(outRect, view, parent, state);
      // Adjacent items end up twice the spacing apart: with spacing 8 there are 8 pixels at the
      // list edges and 16 between items.
      outRect.set(spacing, spacing, spacing, spacing);
   }
}
