package app.landmarks;

/** A reference to an item of the landmark storage: a folder (StorageFolder) or a StorageTarget. */
public class ItemReference {

	private final Object value;

	public ItemReference(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	/** The item as the type, null when it is not one. */
	public <T> T getAs(Class<T> type) {
		return type.isInstance(value) ? type.cast(value) : null;
	}

	@Override
	public String toString() {
		return value instanceof StorageFolder ? ((StorageFolder) value).getLabel() : String.valueOf(value);
	}
}
