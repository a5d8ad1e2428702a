package app.landmarks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named values kept as text, in the order they were put; the typed getters parse them and give
 * the caller's default for a missing value or one that does not parse.
 */
public class Attributes extends LinkedHashMap<String, String> {

    public boolean has(String key) {
        return containsKey(key);
    }

    public Set<String> getKeys() {
        return keySet();
    }

    /** The value, or null when it is not set. */
    public String getValue(String key) {
        return get(key);
    }

    /** The value, or def when it is not set. */
    public String get(String key, String def) {
        return getString(key, def);
    }

    /** The lines of the value: a field that holds several values (urls, pictures) keeps one a line. */
    public java.util.List<String> values(String key) {
        final String v = get(key);
        return v != null ? java.util.Arrays.asList(v.split("\n")) : java.util.Collections.<String>emptyList();
    }

    public String getString(String key) {
        return getValue(key);
    }

    public String getString(String key, String def) {
        final String v = get(key);
        return v != null ? v : def;
    }

    public int getInt(String key, int def) {
        final String v = get(key);
        try {
            return v != null ? (int) Long.parseLong(v.trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long getLong(String key, long def) {
        final String v = get(key);
        try {
            return v != null ? Long.parseLong(v.trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double getDouble(String key, double def) {
        final String v = get(key);
        try {
            return v != null ? Double.parseDouble(v.trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** "true" is true; any other value is false, and a missing one gives def. */
    public boolean getBoolean(String key, boolean def) {
        final String v = get(key);
        return v != null ? Boolean.parseBoolean(v.trim()) : def;
    }

    public float getFloat(String key, float def) {
        return (float) getDouble(key, def);
    }

    public void putFloat(String key, float value) {
        put(key, (double) value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, Boolean.toString(value));
    }

    public void putInt(String key, int value) {
        put(key, Integer.toString(value));
    }

    public void put(String key, long value) {
        put(key, Long.toString(value));
    }

    public void put(String key, double value) {
        put(key, Double.toString(value));
    }

    /** Writes the pairs as their count, then each key and value; read takes exactly them back. */
    public static void write(DataOutputStream out, Attributes attributes) throws IOException {
        out.writeInt(attributes.size());
        for (Map.Entry<String, String> e : attributes.entrySet()) {
            out.writeUTF(e.getKey());
            out.writeUTF(e.getValue() != null ? e.getValue() : "");
        }
    }

    /** Reads the pairs that write wrote into into, and returns it. */
    public static Attributes read(DataInputStream in, Attributes into) throws IOException {
        for (int i = in.readInt(); i > 0; i--) {
            final String key = in.readUTF();
            into.put(key, in.readUTF());
        }
        return into;
    }
}
