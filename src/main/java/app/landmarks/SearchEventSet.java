package app.landmarks;

/**
 * The search feature's events. findItemEvent asks for the item with an id, selectByNameEvent for
 * the name item filled with a text; the collect events gather the dialog's name items and
 * coordinate ("project") items (a TitledMenuItemList of SearchMenuEntry), and the sources (a
 * SearchSourceList) of the name and displayed-landmarks searches.
 */
public class SearchEventSet extends EventRegistry {

	public final EventKey findItemEvent = new EventKey("onFindItem");
	public final EventKey selectByNameEvent = new EventKey("onSelectByName");
	public final EventKey collectNameItemsEvent = new EventKey("onCollectNameItems");
	public final EventKey collectProjectItemsEvent = new EventKey("onCollectProjectItems");
	public final EventKey collectNameSourcesEvent = new EventKey("onCollectNameSources");
	public final EventKey collectDisplaySourcesEvent = new EventKey("onCollectDisplaySources");

	@Override
	public void registerEvents() {
		register(new EventKey[] { findItemEvent, selectByNameEvent, collectNameItemsEvent, collectProjectItemsEvent,
				collectNameSourcesEvent, collectDisplaySourcesEvent });
	}
}
