// Stand-in for Fragmentation's ISupportFragment: a fragment the support activity can start, pop and ask about back.
package n.c.a;

public interface ISupportFragment {
    /** A transaction that starts fragments from this one. */
    ExtraTransaction extraTransaction();

    /** Back was pressed while this fragment is on top; true when it handled it. */
    boolean onBackPressedSupport();
}
