package app.landmarks;

/**
 * What keeps a set of landmarks (the proximity alerts' handler): the landmarks tell it when one
 * changes and hand it the opening and editing of their items.
 */
public interface LandmarkOwner {

	HostContext getHost();

	/** An item changed; listChanged is true when items were also added or removed. */
	void notifyChanged(boolean listChanged);

	void open(ExplorerSession session, LandmarkItem item);

	void edit(ExplorerSession session, LandmarkBase landmark);
}
