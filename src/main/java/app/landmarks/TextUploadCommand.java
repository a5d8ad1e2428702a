/*
 * Carries a sanitized text for a key's id and owner (type 24), serialized as "24|id|ownerId|text".
 * statements returns null, so it yields no local SQL.
 */
package app.landmarks;

public class TextUploadCommand extends SyncCommand {

	protected final long id;

	protected final long ownerId;

	protected final String text;

	public TextUploadCommand(AccessKey key, String text) {
		super(24);
		id = key.getLowerBound();
		ownerId = key.getUpperBound();
		this.text = sanitize(text);
	}

	@Override
	public String payload() {
		return joinStrings(Long.toString(id), Long.toString(ownerId), text);
	}

	@Override
	public String[] statements() {
		return null;
	}
}
