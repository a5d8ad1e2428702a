package app.landmarks;

/**
 * The app's array helpers (java.util.Arrays stays reachable by its full name).
 */
public final class Arrays {

	/** The one empty byte array: a reference check against it tells "none". */
	public static final byte[] EMPTY_BYTES = new byte[0];

	private Arrays() {
	}

	public static boolean contains(int[] values, int value) {
		for (int v : values) {
			if (v == value) return true;
		}
		return false;
	}

	public static boolean isEmpty(java.util.Collection c) {
		return c == null || c.isEmpty();
	}

	/** The array's length, 0 for null. */
	public static int length(byte[] array) {
		return array != null ? array.length : 0;
	}

	/** The items that are neither null nor empty, joined by the separator. */
	public static String join(Object[] items, String separator) {
		final StringBuilder b = new StringBuilder();
		for (Object item : items) {
			if (item != null && item.toString().length() > 0) {
				if (b.length() > 0) b.append(separator);
				b.append(item);
			}
		}
		return b.toString();
	}
}
