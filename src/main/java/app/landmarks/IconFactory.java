package app.landmarks;

/**
 * The icons of public waypoint categories by their code.
 */
public final class IconFactory {

	private IconFactory() {
	}

	/** The icon a new public waypoint starts with: category 1, the plain waypoint. */
	public static CategoryClass getDefault() {
		return CategoryFactory.forCategory(1);
	}

	/** The icon of the category code written as text, null for none (no text, not a code, 0). */
	public static CategoryClass parse(String code) {
		try {
			return code == null || Integer.parseInt(code.trim()) == 0 ? null : CategoryFactory.forCategory(Integer.parseInt(code.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
