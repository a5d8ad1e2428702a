package app.landmarks;

/**
 * A value with the time (minutes) it was written, an entry of a TimeList.
 */
public class LongEntry {

	private final Object value;
	private final int time;

	public LongEntry(Object value, int time) {
		this.value = value;
		this.time = time;
	}

	public Object getValue() {
		return value;
	}

	public int getTime() {
		return time;
	}
}
