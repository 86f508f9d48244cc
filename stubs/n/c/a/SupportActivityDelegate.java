// Stand-in for Fragmentation's SupportActivityDelegate: gives the activity's fragment manager and transaction runner.
package n.c.a;

import androidx.fragment.app.FragmentManager;

public class SupportActivityDelegate {
    private final SupportActivity activity;
    public final TransactionDelegate transactionDelegate = new TransactionDelegate();

    public SupportActivityDelegate(SupportActivity activity) {
        this.activity = activity;
    }

    public FragmentManager getSupportFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
