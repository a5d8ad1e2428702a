package app.landmarks;

/**
 * A choice that a filter type offers: the object it filters by (a folder, an activity code, a
 * level), its name, and a value (a count of the entries that have it, or a sum).
 */
public class FilterItem {

	private final Object object;
	private final String name;
	private double value;

	public FilterItem(Object object, String name) {
		this.object = object;
		this.name = name;
	}

	/** The object when it is of the type, else null. */
	public Object get(Class type) {
		return type.isInstance(object) ? object : null;
	}

	/** The object as text, by which the choices sort. */
	public String getKey() {
		return String.valueOf(object);
	}

	public String getName() {
		return name;
	}

	public FilterItem withValue(double value) {
		this.value = value;
		return this;
	}

	/** Adds one to the value (a count of entries) and returns the item itself. */
	public FilterItem increment() {
		value++;
		return this;
	}

	/** The value, by which the choices sort largest first. */
	public double getSortValue() {
		return value;
	}
}
