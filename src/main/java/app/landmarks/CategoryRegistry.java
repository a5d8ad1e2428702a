package app.landmarks;

import java.util.ArrayList;

/**
 * The fields of a feature that its details list, in order.
 */
public final class CategoryRegistry {

	/** A field never listed (the icon, which the header shows). */
	public static final String HIDDEN_KEY = "icon";

	private CategoryRegistry() {
	}

	public static ArrayList<String> createDefaultKeys() {
		final ArrayList<String> keys = new ArrayList<String>();
		for (String key : new String[] { "comment", "type", "source", "url", "author", "copyright" }) keys.add(key);
		return keys;
	}
}
