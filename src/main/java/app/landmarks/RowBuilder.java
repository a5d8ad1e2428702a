package app.landmarks;

/**
 * Sets the title lines of an item's details (ItemNode) and binds the explorer's row of the item
 * into them. mode is the FeatureSet's display mode the rows were asked in.
 */
public class RowBuilder {

	private final ItemNode node;
	private final int mode;

	public RowBuilder(ItemNode node) {
		this(node, 0);
	}

	public RowBuilder(ItemNode node, int mode) {
		this.node = node;
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	/** The title after the provider's label (the label alone when there is none). */
	public void setTitle(int labelId, CharSequence title) {
		node.getTitleView().setText(StringUtils.isEmpty(title) ? Resources.getString(labelId) : Resources.format(labelId, title));
	}

	/** The title of a collection: its folder's name, else the text of nameId. */
	public void setTitle(int labelId, NodeGroup collection, int nameId) {
		final Label label = collection.getLabel();
		setTitle(labelId, label != null && !StringUtils.isEmpty(label.getText()) ? label.getText() : Resources.getString(nameId));
	}

	public void setSubtitle(CharSequence subtitle) {
		if (!StringUtils.isEmpty(subtitle)) node.getGroup(ResourceIds.core_details_category_metadata).addText(subtitle);
	}

	/** The row that shows the item's explorer entry (its renderer) in the details. */
	public NodeRow bindRenderer(LiveItemNode node, AppContext app, LandmarksMarker renderer) {
		return node.getGroup(ResourceIds.landmarks_ldks_provider_title).getRow();
	}
}
