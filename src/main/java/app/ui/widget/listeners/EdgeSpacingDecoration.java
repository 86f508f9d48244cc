/*
 * Item decoration that spaces items horizontally with half the spacing on inner edges and none on
 * the outer ends.
 */
package app.ui.widget.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
   public int spacing;
   
   public EdgeSpacingDecoration(final int spacing) {
      super();
      this.spacing = spacing;
   }
   
   @Override
   public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
      // Example with spacing 20: the first item gets left 0 and right 10, middle items 10 and 10,
      // and the last 10 and 0, so neighbours sit 20 apart.
      final int childAdapterPosition = parent.getChildAdapterPosition(view);
      final int lastPosition = parent.getAdapter().getItemCount() - 1;
      int spacing;
      // A list with one item takes this branch, since the first-item check comes before the
      // last-item check.
      if (childAdapterPosition == 0) {
         outRect.left = 0;
         spacing = this.spacing;
      } else {
         if (childAdapterPosition == lastPosition) {
            outRect.left = this.spacing / 2;
            outRect.right = 0;
            return;
         }
         spacing = this.spacing;
         outRect.left = spacing / 2;
      }
      // Only left and right are set; top and bottom stay as passed in.
      outRect.right = spacing / 2;
   }
}
