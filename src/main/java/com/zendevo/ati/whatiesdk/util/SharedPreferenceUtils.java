/*
 * Keeps every value in one private preferences file; the runtime class of the value, or of the
 * default, picks the typed editor or getter.
 */
package com.zendevo.ati.whatiesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values of the app's preferences. get returns a value of the default's
 * type (Integer, Long, Boolean, Float or String).
 */
public class SharedPreferenceUtils {

    private static final String FILE_NAME = "ehome_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text, so reading it back
            // needs a String default; a null value is passed as a null string, which
            // SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background and reports no failure, but a get right after it
        // already sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null or String default ends up here; a default of any other type throws
        // ClassCastException at the cast.
        return sp.getString(key, (String) defaultValue);
    }
}
