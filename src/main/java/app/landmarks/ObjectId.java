package app.landmarks;

/**
 * The id of a landmark in a landmark file: the file and the landmark's rank among the file's top
 * entries. Its text ("<rank>:<file>") is what a saved selection keeps.
 */
public class ObjectId {

	private final String file;
	private final int index;

	public ObjectId(String file, int index) {
		this.file = file;
		this.index = index;
	}

	/** Whether it names a landmark of a file. */
	public boolean isValid() {
		return file != null && index >= 0;
	}

	public String getFile() {
		return file;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ObjectId && index == ((ObjectId) o).index && StringUtils.areEqual(file, ((ObjectId) o).file);
	}

	@Override
	public int hashCode() {
		return (file != null ? file.hashCode() : 0) * 31 + index;
	}

	@Override
	public String toString() {
		return StringUtils.makeKey(Integer.toString(index), file);
	}
}
