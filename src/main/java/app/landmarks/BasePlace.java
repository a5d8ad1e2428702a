package app.landmarks;

/**
 * A place that shows one object (a folder, a file); get hands it out by type.
 */
public abstract class BasePlace extends Place {

	protected final Object object;

	public BasePlace(Object object) {
		this.object = object;
	}

	@Override
	public <T> T get(Class<T> type) {
		return type.isInstance(object) ? type.cast(object) : null;
	}
}
