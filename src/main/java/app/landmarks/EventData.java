package app.landmarks;

/**
 * The arguments an event is fired with, and the result a listener sets for a query.
 */
public class EventData {

	private final EventKey key;
	private final Object[] args;
	private Object result;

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

	@SuppressWarnings("unchecked")
	public <T> T getFirst() {
		return (T) get(0);
	}

	@SuppressWarnings("unchecked")
	public <T> T getSecond() {
		return (T) get(1);
	}

	/** The argument at index if it is of the type, else null. */
	public <T> T getArg(int index, Class<T> type) {
		final Object arg = get(index);
		return type.isInstance(arg) ? type.cast(arg) : null;
	}

	public <T> T getFirst(Class<T> type) {
		return getArg(0, type);
	}

	public <T> T getSecond(Class<T> type) {
		return getArg(1, type);
	}

	public <T> T getArg0(Class<T> type) {
		return getArg(0, type);
	}

	public <T> T getArg1(Class<T> type) {
		return getArg(1, type);
	}

	public <T> T getArg2(Class<T> type) {
		return getArg(2, type);
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public Object getResult() {
		return result;
	}
}
