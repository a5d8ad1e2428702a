/*
 * Pairs a type with a TokenReader for subclasses that define an id and say whether data is
 * present.
 */
package app.landmarks;

public abstract class SyncRecord extends SyncBase {

	protected final TokenReader record;

	public SyncRecord(int type, TokenReader record) {
		super(type);
		this.record = record;
	}

	public TokenReader getRecord() {
		return record;
	}

	public abstract long id();

	public abstract boolean hasData();

}
