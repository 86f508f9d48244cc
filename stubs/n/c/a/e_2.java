// Stand-in for Fragmentation's SupportActivity: an AppCompatActivity whose back key goes to the top fragment first.
package n.c.a;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

public class e_2 extends AppCompatActivity {
    public final g_2 b_3 = new g_2(this);

    /** The fragment on top: the last visible support fragment added to this activity. */
    public d_2 C() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof d_2 && fragment.isAdded() && !fragment.isHidden()) {
                return (d_2) fragment;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        d_2 top = C();
        if (top == null || !top.a()) {
            a();
        }
    }

    /** Back not taken by a fragment: pop the top fragment above the root, else close the activity. */
    public void a() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            b_3.e.b(getSupportFragmentManager(), new q_2(b_3.e, 1, getSupportFragmentManager(), getSupportFragmentManager()));
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
