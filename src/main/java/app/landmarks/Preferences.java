package app.landmarks;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

/**
 * Helpers of the settings screen's preferences.
 */
public final class Preferences {

    private Preferences() {
    }

    /** The number in text, or def when there is none. */
    public static int parseInt(String text, int def) {
        try {
            return text != null ? Integer.parseInt(text.trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The number in text if it lies in min..max, else def. */
    public static int parseIntInRange(String text, int min, int max, int def) {
        final int value = parseInt(text, def);
        return value >= min && value <= max ? value : def;
    }

    /** Whether the changed setting's key is the one named. */
    public static boolean matches(String key, String name) {
        return name.equals(key);
    }

    /** Where a preference keeps its value: its screen's store, or the app's settings before it is on one. */
    static SharedPreferences store(Preference preference) {
        final SharedPreferences prefs = preference.getSharedPreferences();
        return prefs != null ? prefs : PreferenceManager.getDefaultSharedPreferences(preference.getContext());
    }
}
