// Stand-in for androidx.renderscript's RenderScript context: the blur here runs in plain Java.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
        // No native context is held, so there is nothing to release
    }
}
