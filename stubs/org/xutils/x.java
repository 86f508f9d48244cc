// Stand-in for xUtils3's entry point (org.xutils.x): the app calls only Ext.init, which keeps the application for the library.
package org.xutils;

import android.app.Application;

public final class x {
    /** the application given to Ext.init */
    static Application app;

    public static class Ext {
        /** keeps the application */
        public static void init(Application application) {
            app = application;
        }
    }
}
