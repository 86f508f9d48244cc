// Stand-in for Fragmentation's ExtraTransaction: starts a fragment on top of the one it was made from.
package n.c.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class ExtraTransaction {
    /** Launch mode that always adds a new instance. */
    public static final int STANDARD = 0;

    /** Starts a fragment on top of the current one. */
    public abstract void start(ISupportFragment to, int launchMode);

    public static class ExtraTransactionImpl extends ExtraTransaction {
        private final Fragment from;

        public ExtraTransactionImpl(Fragment from) {
            this.from = from;
        }

        @Override
        public void start(ISupportFragment to, int launchMode) {
            FragmentManager manager = from.getParentFragmentManager();
            Fragment target = (Fragment) to;
            String tag = target.getClass().getName();
            manager.beginTransaction()
                    .hide(from)
                    .add(from.getId(), target, tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
        }
    }
}
