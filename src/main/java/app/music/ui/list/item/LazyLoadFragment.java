/*
 * Defers loading until a page has its activity created and is marked visible, then calls loadData.
 * The first time both hold it loads and clears firstLoadPending. After that, each visible hint on
 * an added fragment loads again. Hiding the page unregisters it from EventBus, and showing it
 * again registers it when a view exists.
 */
package app.music.ui.list.item;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

public abstract class LazyLoadFragment extends Fragment {
    public boolean viewCreated;
    public boolean visibleToUser;
    // Stays true until the first lazy load has run
    public boolean firstLoadPending = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before loadIfNeeded so a page already marked visible loads as soon as its activity
        // is ready.
        viewCreated = true;
        loadIfNeeded();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            // back in view: subscribe again to what hiding unsubscribed; a page with no view subscribes in onViewCreated
            if (getView() != null && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            loadIfNeeded();
        } else {
            visibleToUser = false;
            try {
                EventBus.getDefault().unregister(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void loadIfNeeded() {
        if (viewCreated && visibleToUser && firstLoadPending) {
            loadData();
            firstLoadPending = false;
        } else if (visibleToUser && isAdded()) {
            loadData();
        }
    }

    public abstract void loadData();
}
