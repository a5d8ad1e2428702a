package app.landmarks;

import java.util.ArrayList;
import java.util.Arrays;

/** The fields of an entry's label that an editor shows, in order. */
public final class FieldLists {

	private FieldLists() {
	}

	public static ArrayList<String> create(CacheEntry entry, String[] fields) {
		return new ArrayList<>(Arrays.asList(fields));
	}
}
