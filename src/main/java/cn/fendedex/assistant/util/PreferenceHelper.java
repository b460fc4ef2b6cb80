/*
 * getInstance makes a new wrapper on each call, but every wrapper reads and writes the same
 * private preferences file.
 */
package cn.fendedex.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and login state, kept in its shared preferences.
 */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("fendedex", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as the empty string, just as a missing boolean reads as false.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
