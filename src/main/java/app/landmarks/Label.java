package app.landmarks;

/**
 * The named text fields of a place or of an imported item (name, description, meta data).
 */
public class Label extends BackupMetadata {

	public Label() {
	}

	/** A label named name (the "name" field); null leaves it unnamed. */
	public Label(String name) {
		if (name != null) put("name", name);
	}

	/** The name, or null. */
	public String getText() {
		return getValue("name");
	}

	public void setName(String name) {
		put("name", name);
	}

	/** The name, or fallback when it is null or empty. */
	public String localize(String fallback) {
		return StringUtils.isEmpty(getText()) ? fallback : getText();
	}

	/** The description (the "desc" field), or null. */
	public String toText() {
		return getValue("desc");
	}

	/** A new label with the fields of label (none when it is null). */
	public static Label copyOf(Label label) {
		final Label copy = new Label();
		if (label != null) copy.putAll(label);
		return copy;
	}
}
