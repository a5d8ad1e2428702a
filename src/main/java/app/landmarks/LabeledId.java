/*
 * Pairs an id with a Label whose text is LdksUtils.encodeId of that id, both fixed at construction
 * under base type 4.
 */
package app.landmarks;

public class LabeledId extends SyncBase {

	private final long id;

	private final Label label;

	public LabeledId(long id) {
		super(4);
		this.id = id;
		this.label = new Label(LdksUtils.encodeId(this.id));
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return label.getText();
	}

	public Label getLabel() {
		return label;
	}
}
