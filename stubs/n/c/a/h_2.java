// Stand-in for Fragmentation's SupportFragment: a Fragment that knows its support activity and can start others.
package n.c.a;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class h_2 extends Fragment implements d_2 {
    /** The support activity this fragment is attached to. */
    public e_2 c_3;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof e_2) {
            c_3 = (e_2) context;
        }
    }

    /** Pops the top fragment of this fragment's stack, showing the one under it again. */
    public void p() {
        androidx.fragment.app.FragmentManager manager = getParentFragmentManager();
        r_2 runner = c_3 != null ? c_3.b_3.e : new r_2();
        runner.b(manager, new q_2(runner, 1, manager, manager));
    }

    @Override
    public a_2 m() {
        return new a_2.a_3(this);
    }

    @Override
    public boolean a() {
        return false;
    }
}
