package app.landmarks;

/**
 * Colours and drawables of the app's resources, read through the application context.
 */
public final class ResourceDrawables {

	private ResourceDrawables() {
	}

	/** The colour of a colour resource. */
	public static int get(int colorId) {
		return AppResources.getAppContext().getColor(colorId);
	}
}
