package app.landmarks;

/**
 * The theme's colours that code tints with.
 */
public final class ThemeColors {

	/** The accent: what can be tapped or edited. */
	public static final int ACCENT = 0xFF1E88E5;

	private ThemeColors() {
	}
}
