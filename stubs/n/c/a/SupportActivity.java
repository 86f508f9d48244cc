// Stand-in for Fragmentation's SupportActivity: an AppCompatActivity whose back key goes to the top fragment first.
package n.c.a;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

public class SupportActivity extends AppCompatActivity {
    public final SupportActivityDelegate delegate = new SupportActivityDelegate(this);

    /** The fragment on top: the last visible support fragment added to this activity. */
    public ISupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Only the topmost top-level fragment is asked; Fragmentation passes back to the active
        // child fragments first, then up to their parents.
        ISupportFragment top = getTopFragment();
        if (top == null || !top.onBackPressedSupport()) {
            onBackPressedSupport();
        }
    }

    /** Back not taken by a fragment: pop the top fragment above the root, else close the activity. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            delegate.transactionDelegate.enqueue(getSupportFragmentManager(), new PopAction(delegate.transactionDelegate, 1, getSupportFragmentManager(), getSupportFragmentManager()));
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
