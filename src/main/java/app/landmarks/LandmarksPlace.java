package app.landmarks;

import java.io.File;

/**
 * A place of the explorer that lists landmarks: the "Landmarks" place of the landmark categories
 * (such as the proximity alerts), or the landmarks of a landmark file (its File), whose place
 * one up is the folder that holds it.
 */
public class LandmarksPlace extends Place {

	private final CharSequence title;
	private final File file;
	private final Place parent;

	public LandmarksPlace(CharSequence title) {
		this(title, null, null);
	}

	public LandmarksPlace(CharSequence title, File file, Place parent) {
		this.title = title;
		this.file = file;
		this.parent = parent;
	}

	@Override
	public CharSequence getTitle() {
		return title;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(Class<T> type) {
		return type.isInstance(file) ? (T) file : null;
	}

	@Override
	public Place getParent() {
		return parent;
	}
}
