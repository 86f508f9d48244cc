// Stand-in for Fragmentation's pop action: removes the top fragment and shows the one under it.
package n.c.a;

import androidx.fragment.app.FragmentManager;

public class PopAction implements Runnable {
    private final FragmentManager manager;

    public PopAction(TransactionDelegate delegate, int actionType, FragmentManager manager, FragmentManager target) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        }
    }
}
