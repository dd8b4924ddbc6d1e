/*
 * Reads and writes the app's default shared preferences and passes change listeners through to
 * them. Each write gets its own editor and is applied at once. Float values may be stored as
 * numbers or as text, so getFloat accepts both.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default shared preferences. A list preference stores its numbers as text, so getFloat
 * reads those too.
 */
@SuppressWarnings("deprecation")
public class PrefStore {
    public final SharedPreferences preferences;

    public PrefStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public float getFloat(String key, float defaultValue) {
        // getAll lets the stored value be checked by type, where the preferences' own getFloat
        // would throw a ClassCastException on text. A stored "10" gives 10.0, and text that is not
        // a number throws NumberFormatException. A missing key, or a value of any other type,
        // gives the default.
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            return Float.parseFloat((String) value);
        }
        return defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        // apply updates the in-memory values now and writes to disk in the background, so a read
        // right after sees the new value.
        preferences.edit().putFloat(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
