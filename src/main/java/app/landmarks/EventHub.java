package app.landmarks;

/**
 * The maps submenu's events. detailsKey asks for the details of an item: it is dispatched with the
 * DetailsBuilder, whose getItem is the item, until a listener fills them.
 */
public class EventHub extends EventRegistry {

	public final EventKey detailsKey = new EventKey("onDetailsRequested");

	@Override
	public void initEvents() {
		register(new EventKey[] { detailsKey });
	}
}
