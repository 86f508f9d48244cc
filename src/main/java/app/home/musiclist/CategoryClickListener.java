/*
 * Opens a chart list screen when a model's view is tapped, passing the model's id and name as the
 * "id" and "name" bundle arguments and starting it from the top fragment of the delegate's
 * activity.
 */
package app.home.musiclist;

import android.os.Bundle;
import android.view.View;

import com.bravavel.freedownload.bean.MusicModel;

public final class CategoryClickListener implements View.OnClickListener {
    public final HomeFragment.GridDelegate delegate;
    public final MusicModel model;

    public CategoryClickListener(HomeFragment.GridDelegate delegate, MusicModel model) {
        this.delegate = delegate;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        n.c.a.ExtraTransaction transaction = delegate.fragment.supportActivity.getTopFragment().extraTransaction();
        String id = model.id;
        String name = model.name;
        ChartListFragment fragment = new ChartListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        // Arguments are attached before the start call, while the new fragment is not yet attached
        // to any manager.
        fragment.setArguments(bundle);
        ((n.c.a.ExtraTransaction.ExtraTransactionImpl) transaction).start(fragment, 0);
    }
}
