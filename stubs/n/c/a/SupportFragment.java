// Stand-in for Fragmentation's SupportFragment: a Fragment that knows its support activity and can start others.
package n.c.a;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    /** The support activity this fragment is attached to. */
    public SupportActivity supportActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host is accepted here without a check; Fragmentation throws a RuntimeException
        // when the activity is not an ISupportActivity.
        if (context instanceof SupportActivity) {
            supportActivity = (SupportActivity) context;
        }
    }

    /** Pops the top fragment of this fragment's stack, showing the one under it again. */
    public void pop() {
        androidx.fragment.app.FragmentManager manager = getParentFragmentManager();
        TransactionDelegate runner = supportActivity != null ? supportActivity.delegate.transactionDelegate : new TransactionDelegate();
        runner.enqueue(manager, new PopAction(runner, 1, manager, manager));
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction.ExtraTransactionImpl(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
}
