package app.landmarks;

/**
 * What is selected in an explorer (a folder copied or cut, ...); null for nothing.
 */
public class ExplorerSelection {

	private volatile Object current = null;

	public void select(Object item) {
		current = item;
	}

	public Object getCurrent() {
		return current;
	}
}
