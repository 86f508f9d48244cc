/*
 * Adds nothing to TableProvider except one StringCrypt.decrypt call when the class loads.
 */
package com.bravavel.freedownload.data.db;

import app.music.StringCrypt;
import app.db.provider.TableProvider;

public class CoolMusicDBProvider extends TableProvider {
    static {
        StringCrypt.decrypt("");
    }
}
