package app.landmarks;

/**
 * A place that shows one piece of data (a folder's key, a node): its caption as the title, its
 * summary under it and its detail as the path. The place one up is the one it resolves to.
 */
public abstract class DataPlace extends Place {

	protected final Object data;

	protected DataPlace(Object data) {
		this.data = data;
	}

	@Override
	public CharSequence getTitle() {
		return getCaption();
	}

	@Override
	public CharSequence getSubtitle() {
		return getSummary();
	}

	@Override
	public CharSequence getPath() {
		return getDetail();
	}

	@Override
	public <T> T get(Class<T> type) {
		return type.isInstance(data) ? type.cast(data) : null;
	}

	@Override
	public Place getParent() {
		return resolveNext();
	}

	public CharSequence getCaption() {
		return getSummary();
	}

	public CharSequence getSummary() {
		return null;
	}

	public CharSequence getDetail() {
		return null;
	}

	public boolean isClickable() {
		return false;
	}

	/** A place that holds items, as a folder does. */
	public boolean isCategory() {
		return false;
	}

	public boolean isDropTarget() {
		return false;
	}

	/** Whether the place may show before its items are loaded. */
	public boolean isEmptyFirst() {
		return false;
	}

	/** The place one up, null at the top. */
	public Place resolveNext() {
		return null;
	}
}
