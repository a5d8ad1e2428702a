package app.landmarks;

/**
 * A place of the explorer that lists landmarks (a landmark category such as the proximity alerts).
 */
public class LandmarksPlace extends Place {

	private final CharSequence title;

	public LandmarksPlace(CharSequence title) {
		this.title = title;
	}

	@Override
	public CharSequence getTitle() {
		return title;
	}
}
