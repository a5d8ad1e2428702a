package app.landmarks;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The settings that options write straight to the app's settings store.
 */
public class SettingsStore {

    public static boolean getBoolean(Context context, String key, boolean def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
