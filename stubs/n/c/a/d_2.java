// Stand-in for Fragmentation's ISupportFragment: a fragment the support activity can start, pop and ask about back.
package n.c.a;

public interface d_2 {
    /** A transaction that starts fragments from this one. */
    a_2 m();

    /** Back was pressed while this fragment is on top; true when it handled it. */
    boolean a();
}
