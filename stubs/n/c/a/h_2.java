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

    @Override
    public a_2 m() {
        return new a_2.a_3(this);
    }

    @Override
    public boolean a() {
        return false;
    }
}
