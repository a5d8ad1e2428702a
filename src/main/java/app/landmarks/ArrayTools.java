package app.landmarks;

import java.util.Arrays;

/**
 * Null-safe array helpers.
 */
public final class ArrayTools {

    private ArrayTools() {
    }

    /** The length, 0 for null. */
    public static int length(Object[] array) {
        return array != null ? array.length : 0;
    }

    /** The element at index, or null when the array is null or too short. */
    public static <T> T elementAt(T[] array, int index) {
        return (array != null && index >= 0 && index < array.length) ? array[index] : null;
    }

    /** "[a, b, c]", or "null". */
    public static String toString(Object[] array) {
        return Arrays.toString(array);
    }
}
