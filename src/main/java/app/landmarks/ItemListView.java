package app.landmarks;

/**
 * A list of items that a feature sets for a place (PlaceManager.setList): the items in the data
 * source's order, their selection, a status line and the commands offered for the selected items.
 */
public class ItemListView {

	protected final HostContext host;
	protected final FeatureSet eventBus;
	protected final PlaceDataSource dataSource;
	/** The items, which also hold which are selected. */
	protected final ItemCollection selection;

	public ItemListView(HostContext host, FeatureSet eventBus, PlaceDataSource dataSource, ItemCollection items,
			ItemSorter sorter) {
		this.host = host;
		this.eventBus = eventBus;
		this.dataSource = dataSource;
		this.selection = items;
		if (sorter != null && items instanceof ItemTable) {
			((ItemTable) items).sort(sorter);
		}
	}

	public ItemCollection getItems() {
		return selection;
	}

	/** A line about the list's state shown above it, or null for none. */
	public CharSequence getStatusMessage() {
		return null;
	}

	public void setSelected(int index, boolean selected) {
		selection.setSelected(index, selected);
	}

	/** The commands for the selected items, built when they are asked for. */
	public BaseMenuView getCommands() {
		final BaseMenuView menu = new BaseMenuView(host.getContext());
		addCommands(menu, selection);
		return menu;
	}

	/** Adds the commands for the selected items; none by default. */
	protected void addCommands(BaseMenuView menu, ItemCollection items) {
	}
}
