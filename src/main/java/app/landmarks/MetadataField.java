package app.landmarks;

/**
 * A line of an item's details: the label's text id and the value.
 */
public class MetadataField {

	private final int labelId;
	private final String value;

	public MetadataField(int labelId, String value) {
		this.labelId = labelId;
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
