/*
 * Holds a fixed integer type, given at construction, for its subclasses.
 */
package app.landmarks;

public abstract class SyncBase {

	protected final int type;

	public SyncBase(int t) {
		this.type = t;
	}

}
