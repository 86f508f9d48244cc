// Stand-in for Fragmentation's SupportActivityDelegate: gives the activity's fragment manager and transaction runner.
package n.c.a;

import androidx.fragment.app.FragmentManager;

public class g_2 {
    private final e_2 activity;
    public final r_2 e = new r_2();

    public g_2(e_2 activity) {
        this.activity = activity;
    }

    public FragmentManager a() {
        return activity.getSupportFragmentManager();
    }
}
