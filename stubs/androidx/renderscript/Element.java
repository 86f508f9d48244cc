// Stand-in for androidx.renderscript's Element: only the 4 x 8-bit pixel element is offered.
package androidx.renderscript;

public class Element {
    private static final Element U8_4 = new Element();

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
