// Stand-in for Fragmentation's load-root action: puts the first fragment into a container.
package n.c.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class LoadRootAction implements Runnable {
    private final int containerId;
    private final ISupportFragment fragment;
    private final FragmentManager manager;
    private final boolean addToBackStack;

    /**
     * allowAnimation, delegate and actionType are ignored, so the root never animates in, unlike
     * in Fragmentation.
     */
    public LoadRootAction(TransactionDelegate delegate, int actionType, int containerId, ISupportFragment fragment, FragmentManager manager,
               boolean addToBackStack, boolean allowAnimation) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.manager = manager;
        this.addToBackStack = addToBackStack;
    }

    @Override
    public void run() {
        Fragment target = (Fragment) fragment;
        String tag = target.getClass().getName();
        FragmentTransaction transaction = manager.beginTransaction().replace(containerId, target, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
