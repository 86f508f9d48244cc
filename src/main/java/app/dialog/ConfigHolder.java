package app.dialog;

import g.d.e.e_2;

public class ConfigHolder implements e_2 {

    public ConfigHolder(PrefsHelper prefsHelper) { }

}
