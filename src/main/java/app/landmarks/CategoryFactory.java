package app.landmarks;

import java.util.HashMap;

/**
 * Gives the CategoryClass of a public waypoint's category code, the same instance for a code.
 */
public final class CategoryFactory {
	private static final HashMap<Integer, CategoryClass> classes = new HashMap<>();

	private CategoryFactory() {
	}

	public static synchronized CategoryClass forCategory(int category) {
		CategoryClass found = classes.get(category);
		if (found == null) {
			found = new CategoryClass(category);
			classes.put(category, found);
		}
		return found;
	}
}
