/*
 * Adds the "Display" search item, which searches what the screen displays, to the search dialogs.
 * It listens for name-item collection to insert its menu entry, for item lookup by id to return
 * its item, and for the save event to store the item's value under "Search_Last_Display". Its
 * search sources are gathered by firing collectDisplaySourcesEvent so other listeners can fill the
 * list.
 */
package app.landmarks;

import java.util.ArrayList;

public class SearchDisplayHandler implements SearchDataSource, Clickable
	{
	private final AppContext appContext;
	private final ScreenEvents eventBus;
	private final SearchEventSet searchEvents;

	private final DisplayItem displayItem;
	private final SearchMenuEntry displayMenuItem;

	public SearchDisplayHandler(AppContext appContext, SearchFeature searchFeature)
		{
		this.appContext = appContext;

		eventBus = appContext.getState().getEvents();
		eventBus.saveEvent.addListener(this);

		searchEvents = searchFeature.getSearchEvents();
		searchEvents.findItemEvent.addListener(this);
		// Registered with priority 50, unlike the name handler's 0, on the same collection event.
		searchEvents.collectNameItemsEvent.addListener(this, 50);

		displayItem = new DisplayItem(this);
		displayMenuItem = SearchMenuEntry.create("Display", Resources.getString(ResourceIds.landmarks_submenu_displayed_landmarks), null, null, null, null,
				displayItem);

		// Restore the last display selection
		displayItem.setValue(appContext.getState().getAttributes().get("Search_Last_Display", displayItem.getValue()));
		}

	private SearchItem findDisplayItem(String query)
		{
		SearchItem item;
		item = null;
		// Ids are compared ignoring case, so "display" and "Display" both find this item; any
		// other query yields null.
		if (query.equalsIgnoreCase(displayItem.getId()))
			item = displayItem;
		return item;
		}

	private void addDisplayItem(ArrayList items)
		{
		// Inserts at index 1, after the name entry; first on a list that has none (geocoding off).
		items.add(Math.min(1, items.size()), displayMenuItem);
		}

	@Override
	public GeoBounds getBounds()
		{
		// Returns no bounds, unlike the name handler, which takes them from the map viewport.
		return null;
		}

	@Override
	public GeoFix getLocation()
		{
		return appContext.getScreenUi().getMapView().getPosition();
		}

	@Override
	public SearchSourceList createSources()
		{
		SearchSourceList sources;
		sources = new SearchSourceList();
		// The list starts empty and holds only what listeners of collectDisplaySourcesEvent add to
		// it.
		EventRegistry.fire(searchEvents.collectDisplaySourcesEvent, sources);
		return sources;
		}

	@Override
	public void onEvent(EventKey key, EventData data)
		{
		if (key == searchEvents.collectNameItemsEvent)
			addDisplayItem((ArrayList)data.getFirst());
		else if (key== searchEvents.findItemEvent)
			data.setResult(findDisplayItem(data.get(String.class)));
		else if (key == eventBus.saveEvent)
			((Attributes)data.getFirst()).put("Search_Last_Display", displayItem.getValue());
		}

	}
