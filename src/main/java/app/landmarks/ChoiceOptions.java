package app.landmarks;

/**
 * The rows a waypoint's cell offers besides its target: name, description and icon.
 */
public final class ChoiceOptions {

	public static final Integer NAME = 1;
	public static final Integer DESCRIPTION = 2;
	public static final Integer ICON = 3;

	private ChoiceOptions() {
	}
}
