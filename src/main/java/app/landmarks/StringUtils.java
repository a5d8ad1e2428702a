package app.landmarks;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Null-safe string helpers and the separators that texts are joined with.
 */
public final class StringUtils {

	/** Between the parts of a message, e.g. "Tracker - Start". */
	public static final String SEPARATOR = " - ";
	/** Between the items of a list, e.g. the parts of an address. */
	public static final String separator = ", ";
	/** Between two titles of one thing, e.g. "Backup – Restore". */
	public static final String SEPARATOR_SPACED = " \u2013 ";
	/** Around a name quoted in a text. */
	public static final String LEFT_MARK = "\u2039";
	public static final String RIGHT_MARK = "\u203A";
	/** Between latitude and longitude, e.g. "48.858400, 2.294500". */
	public static final String COORDINATE_SEPARATOR = ", ";
	/** Between a title and its value, e.g. "Copy: 48.858400, 2.294500". */
	public static final String VALUE_SEPARATOR = ": ";

	/** Between the two ends of a range: "120 m – 480 m". */
	public static final String RANGE_SEPARATOR = " – ";

	/** Between the details of a value: "12 km · 2:05:00". */
	public static final String DETAIL_SEPARATOR = " · ";
	/** Between a unit and the one it is per, e.g. "%/h". */
	public static final String UNIT_SEPARATOR = "/";

	private StringUtils() {
	}

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	/** True for null, empty or white space only. */
	public static boolean isBlank(CharSequence s) {
		return s == null || s.toString().trim().isEmpty();
	}

	public static String nullIfEmpty(String s) {
		return isEmpty(s) ? null : s;
	}

	/** The text of s, or null for null. */
	public static String toStringSafe(CharSequence s) {
		return s != null ? s.toString() : null;
	}

	public static String trim(String s) {
		return s != null ? s.trim() : null;
	}

	/** Trimmed, or null when nothing is left. */
	public static String trimToNull(String s) {
		return nullIfEmpty(trim(s));
	}

	public static boolean startsWith(String s, String prefix) {
		return s != null && prefix != null && s.startsWith(prefix);
	}

	public static boolean endsWith(String s, String suffix) {
		return s != null && suffix != null && s.endsWith(suffix);
	}

	public static boolean endsWithIgnoreCase(String s, String suffix) {
		return s != null && suffix != null
				&& s.regionMatches(true, s.length() - suffix.length(), suffix, 0, suffix.length());
	}

	/** Null-safe equals: two nulls are equal. */
	public static boolean areEqual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/** Whether s holds part; false for a null s. */
	public static boolean contains(String s, String part) {
		return s != null && s.contains(part);
	}

	/** Orders texts ignoring case, then by case; null first. */
	public static int compareStrings(String a, String b) {
		if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
		final int c = a.compareToIgnoreCase(b);
		return c != 0 ? c : a.compareTo(b);
	}

	/** Null-safe equals that ignores case: two nulls match. */
	public static boolean matches(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/** The int that a tag of up to four characters packs into, one byte a character ("SRHL"). */
	public static int toCode(String tag) {
		int code = 0;
		for (int i = 0; i < tag.length() && i < 4; i++) {
			code = (code << 8) | (tag.charAt(i) & 0xFF);
		}
		return code;
	}

	/** The value, or def when it is null. */
	public static Object orDefault(Object value, Object def) {
		return value != null ? value : def;
	}

	/** Trimmed, or null when nothing is left. */
	public static String normalize(String s) {
		return trimToNull(s);
	}

	/** The text cut to at most max characters, the cut marked by an ellipsis; null stays null. */
	public static String truncate(String text, int max) {
		return text == null || text.length() <= max ? text : text.substring(0, Math.max(0, max - 1)) + "\u2026";
	}

	/** A count, as format writes it. */
	public static String formatCount(long count) {
		return format(count);
	}

	/** The decimal text of a number. */
	public static String toText(long value) {
		return Long.toString(value);
	}

	/** The decimal text of a whole number. */
	public static String format(long value) {
		return Long.toString(value);
	}

	/**
	 * The plain decimal text of a number, without exponent or trailing zeros: -20037508.34 stays
	 * "-20037508.34" and 2.0 gives "2".
	 */
	public static String format(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value)) return Double.toString(value);
		return new java.math.BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
	}

	/** The number rounded to at most decimals places, as format writes it: 12.3456 to 2 gives "12.35". */
	public static String formatDecimal(double value, int decimals) {
		if (Double.isNaN(value) || Double.isInfinite(value)) return format(value);
		return format(new java.math.BigDecimal(Double.toString(value)).setScale(decimals, java.math.RoundingMode.HALF_UP).doubleValue());
	}

	/** Upper case in the root locale; null stays null. */
	public static String toUpper(String s) {
		return s != null ? s.toUpperCase(Locale.ROOT) : null;
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean equalsIgnoreCase(char a, char b) {
		return Character.toUpperCase(a) == Character.toUpperCase(b);
	}

	/** Upper case in the root locale; null gives "". */
	public static String toUpperCase(String s) {
		return s != null ? s.toUpperCase(Locale.ROOT) : "";
	}

	public static boolean startsWithIgnoreCase(String s, String prefix) {
		return s != null && prefix != null && s.regionMatches(true, 0, prefix, 0, prefix.length());
	}

	/** Without any white space; null stays null. */
	public static String stripBlanks(String s) {
		return s != null ? s.replaceAll("\\s+", "") : null;
	}

	/** Every occurrence of target replaced; null stays null. */
	public static String replace(String s, String target, String replacement) {
		return s != null ? s.replace(target, replacement) : null;
	}

	/** The parts between the separators, empty ones included. */
	public static String[] split(String s, char separator) {
		final ArrayList<String> parts = new ArrayList<>();
		int start = 0;
		for (int i = s.indexOf(separator); i >= 0; i = s.indexOf(separator, start)) {
			parts.add(s.substring(start, i));
			start = i + 1;
		}
		parts.add(s.substring(start));
		return parts.toArray(new String[0]);
	}

	/** A key of a type and its data ("Fld:/sdcard/maps/"), which split takes apart again. */
	public static String makeKey(String type, String data) {
		return type + ':' + data;
	}

	/** The two texts with the separator between them ("OSM.AQX>OSM"). */
	public static String join(String first, char separator, String second) {
		return first + separator + second;
	}

	/** A key's type and its data (makeKey); the data is empty when the key has none. */
	public static String[] split(String key) {
		final int i = key.indexOf(':');
		return i >= 0 ? new String[] { key.substring(0, i), key.substring(i + 1) } : new String[] { key, "" };
	}

	/** Both texts, parted by a separator; either alone when the other is empty. */
	public static String combine(CharSequence base, CharSequence text) {
		return isEmpty(base) ? toStringSafe(text) : isEmpty(text) ? base.toString() : base + SEPARATOR + text;
	}

	/**
	 * The extension of a file name with its dot, in lower case (".gpx"), or null when the name
	 * is null or has none.
	 */
	public static String getExtension(String name) {
		if (name == null) return null;
		final int dot = name.lastIndexOf('.');
		return (dot >= 0 && dot < name.length() - 1) ? name.substring(dot).toLowerCase(Locale.ROOT) : null;
	}

	/** A row title that opens more rows: the title and an ellipsis. */
	public static String formatTitle(CharSequence title) {
		return title + "\u2026";
	}
}
