/*
 * Holds one lazily created SharedPreferences wrapper for the whole process and offers typed reads
 * and writes on it. getInstance uses double-checked locking on the volatile field, so the Context
 * is used only by the first call; later calls return the same Prefs whatever they pass. The public
 * two-argument constructor builds a separate wrapper on a named file that is not stored in the
 * holder.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.music.StringCrypt;

public class PrefsHolder {
    public volatile static Prefs instance;

    public static class Prefs {
        public SharedPreferences prefs;

        static {
            StringCrypt.decrypt("");
        }

        private Prefs(Context ctx) {
            prefs = ctx.getSharedPreferences(StringCrypt.decrypt(""), Context.MODE_PRIVATE);
        }
        public Prefs(Context ctx, String name) {
            prefs = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        /**
         * Only String, Integer, Boolean, Float and Long are stored, and any other type or null is
         * ignored silently. Each call opens its own editor and uses apply(), so the write is
         * asynchronous and not batched with others.
         */
        public void put(String key, Object value) {
            if (value instanceof String)
                prefs.edit().putString(key, (String) value).apply();
            else if (value instanceof Integer)
                prefs.edit().putInt(key, (Integer) value).apply();
            else if (value instanceof Boolean)
                prefs.edit().putBoolean(key, (Boolean) value).apply();
            else if (value instanceof Float)
                prefs.edit().putFloat(key, (Float) value).apply();
            else if (value instanceof Long)
                prefs.edit().putLong(key, (Long) value).apply();
        }

        public void putInt(String key, int value) {
            put(key, value);
        }
        public void putFloat(String key, float value) {
            put(key, value);
        }
        public void putBoolean(String key, boolean value) {
            put(key, value);
        }
        public void save(String key, String value) {
            put(key, value);
        }

        public String getString(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }
        public int getInt(String key, int defaultValue) {
            return prefs.getInt(key, defaultValue);
        }
        public boolean getBoolean(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }
    }

    public static Prefs getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsHolder.class) {
                if (instance == null)
                    instance = new Prefs(context);
            }
        }
        return instance;
    }
}
