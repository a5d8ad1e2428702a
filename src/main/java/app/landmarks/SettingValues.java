package app.landmarks;

import android.content.SharedPreferences;

/**
 * The app's settings by key ("core.screen.brightness"), each read with the caller's default. The
 * values live in the app's default shared preferences; a value stored as text (as list
 * preferences store them) is parsed. Before attach, and for a value that does not parse, the
 * default is returned.
 */
public class SettingValues {

	private SharedPreferences prefs;

	void attach(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private Object value(String key) {
		return prefs != null ? prefs.getAll().get(key) : null;
	}

	public boolean getBoolean(String key, boolean def) {
		final Object v = value(key);
		if (v instanceof Boolean) return (Boolean) v;
		if (v instanceof String) {
			final String s = ((String) v).trim();
			if (s.equalsIgnoreCase("true")) return true;
			if (s.equalsIgnoreCase("false")) return false;
		}
		return def;
	}

	public int getInt(String key, int def) {
		return (int) getLong(key, def);
	}

	public long getLong(String key, long def) {
		final Object v = value(key);
		try {
			if (v instanceof Number) return ((Number) v).longValue();
			if (v instanceof String) return Long.parseLong(((String) v).trim());
		} catch (NumberFormatException ignored) {
			// the default
		}
		return def;
	}

	public float getFloat(String key, float def) {
		final Object v = value(key);
		try {
			if (v instanceof Number) return ((Number) v).floatValue();
			if (v instanceof String) return Float.parseFloat(((String) v).trim());
		} catch (NumberFormatException ignored) {
			// the default
		}
		return def;
	}

	/** Keeps a text value; before attach nothing is kept. */
	public void putString(String key, String value) {
		if (prefs != null) prefs.edit().putString(key, value).apply();
	}

	/** Writes the settings to storage now; the key names what changed ("" for no one setting). */
	public void commit(String key) {
		if (prefs != null) prefs.edit().commit();
	}

	/** A list setting: its text, one entry a line, blank lines kept in their place (empty when unset). */
	public java.util.ArrayList getList(String key) {
		final String text = getString(key, "");
		return new java.util.ArrayList(text.isEmpty() ? java.util.Collections.emptyList() : java.util.Arrays.asList(text.split("\\r?\\n", -1)));
	}

	public String getString(String key, String def) {
		final Object v = value(key);
		return v != null ? v.toString() : def;
	}
}
