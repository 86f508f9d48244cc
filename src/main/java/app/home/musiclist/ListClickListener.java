/*
 * Opens a category list screen when a grid section's view is tapped, passing only the model's id
 * under "id" and starting it from the top fragment of the delegate's activity.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

public final class ListClickListener implements View.OnClickListener {
    public final HomeFragment.GridSectionDelegate delegate;
    public final MusicModel model;

    public ListClickListener(HomeFragment.GridSectionDelegate delegate, MusicModel model) {
        this.delegate = delegate;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        n.c.a.ExtraTransaction transaction = delegate.fragment.supportActivity.getTopFragment().extraTransaction();
        String id = model.id;
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // Unlike the chart opener, no name is passed, so the new screen gets the id alone.
        fragment.setArguments(bundle);
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) transaction).start(fragment, 0);
    }
}
