package app.landmarks;

/**
 * Reads numbers from text.
 */
public final class NumberParser {

    private NumberParser() {
    }

    /** The number written in s, surrounding blanks allowed; throws NumberFormatException otherwise. */
    public static double parseDouble(String s) {
        return Double.parseDouble(s.trim());
    }

    /** The whole number written in s, surrounding blanks allowed; throws NumberFormatException otherwise. */
    public static int parseInt(String s) {
        return Integer.parseInt(s.trim());
    }

    /** The whole number written in s, or def when s is null or not a whole number. */
    public static int parseInt(String s, int def) {
        try {
            return s != null ? parseInt(s) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
