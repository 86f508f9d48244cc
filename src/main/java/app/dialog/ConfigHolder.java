/*
 * Receives string request results; the constructor takes a PrefsHelper without keeping it.
 */
package app.dialog;

import g.d.e.StringRequestListener;

public class ConfigHolder implements StringRequestListener {

    public ConfigHolder(PrefsHelper prefsHelper) { }

}
