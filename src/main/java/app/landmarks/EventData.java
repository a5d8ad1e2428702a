package app.landmarks;

/**
 * The arguments an event is fired with, and the result a listener sets for a query.
 */
public class EventData {

	private final EventKey key;
	private final Object[] args;
	private Object result;
	private boolean hasResult;

	public EventData(EventKey key, Object... args) {
		this.key = key;
		this.args = args != null ? args : new Object[0];
	}

	public EventKey getKey() {
		return key;
	}

	public int size() {
		return args.length;
	}

	/** The argument at index, null past the end. */
	public Object get(int index) {
		return index >= 0 && index < args.length ? args[index] : null;
	}

	/** The first argument of the type, null if there is none. */
	public <T> T get(Class<T> type) {
		for (Object arg : args) {
			if (type.isInstance(arg)) {
				return type.cast(arg);
			}
		}
		return null;
	}

	public Object getFirst() {
		return get(0);
	}

	public Object getSecond() {
		return get(1);
	}

	public void setResult(Object result) {
		this.result = result;
		this.hasResult = true;
	}

	public Object getResult() {
		return result;
	}

	public boolean hasResult() {
		return hasResult;
	}
}
