package app.landmarks;

/**
 * The events by which features add their actions to a CategoryGroup: primaryEvent first, then
 * secondaryEvent. A second argument Boolean.TRUE asks for the actions to choose share targets from.
 */
public class MenuItemList extends EventRegistry {

	public final EventKey primaryEvent = new EventKey("onCollectPrimaryItems");
	public final EventKey secondaryEvent = new EventKey("onCollectSecondaryItems");

	@Override
	public void registerEvents() {
		register(new EventKey[] { primaryEvent, secondaryEvent });
	}
}
