/*
 * Supplies the name search and a what3words search when geocoding is enabled. It adds both menu
 * entries on name-item collection, resolves them by id, returns the name item for select-by-name
 * requests and saves both last queries on the save event. Its sources are a Nominatim geocoder and
 * a fallback geocoder told whether online use is allowed, plus any sources added by
 * collectNameSourcesEvent listeners.
 */
package app.landmarks;

import java.util.ArrayList;

public class SearchNameHandler implements SearchDataSource, Clickable
	{
	private final AppContext appContext;
	private final ScreenEvents eventBus;
	private final SearchEventSet searchEvents;

	private final NameItem nameItem;
	private final SearchMenuEntry nameMenuItem;

	private final What3WordsGeocoder w3wItem;
	private final SearchMenuEntry w3wMenuItem;

	public SearchNameHandler(AppContext appContext, SearchFeature searchFeature)
		{
		this.appContext = appContext;

		eventBus = appContext.getState().getEvents();
		eventBus.saveEvent.addListener(this);

		searchEvents = searchFeature.getSearchEvents();
		searchEvents.findItemEvent.addListener(this);
		// Priority 0 here, 50 for the display handler, on the same collection event.
		searchEvents.collectNameItemsEvent.addListener(this, 0);
		searchEvents.selectByNameEvent.addListener(this);

		nameItem = new NameItem(this);
		nameMenuItem = SearchMenuEntry.create("Name", Resources.getString(ResourceIds.search_format_name), null, null, null, null, nameItem);

		w3wItem = new What3WordsGeocoder();
		w3wMenuItem = SearchMenuEntry.create("W3w", "what3words", null, null, null, null, w3wItem).withIcon(DrawableIds.core_button_what3words_24);

		// Restore the last queries
		Attributes attributes;
		attributes = appContext.getState().getAttributes();
		nameItem.setValue(attributes.get("Search_Last_Name", nameItem.getValue()));
		// Each item keeps its own default when no query was saved.
		w3wItem.setValue(attributes.get("Search_Last_W3w", w3wItem.getValue()));
		}

	/**
	 * A null name leaves the last query untouched; in both cases the name item is returned, so the
	 * select-by-name request never yields null from here.
	 */
	public SearchItem selectByName(String name)
		{
		if (name != null)
			nameItem.setValue(name);
		return nameItem;
		}

	private SearchItem findItem(String query)
		{
		SearchItem item;
		item = null;
		// Ids are compared ignoring case; a query matching neither item yields null, so
		// restoreState falls back to the preference registry.
		if (query.equalsIgnoreCase(nameItem.getId()))
			item = nameItem;
		else if (query.equalsIgnoreCase(w3wItem.getId()))
			item = w3wItem;
		return item;
		}

	private void addItems(ArrayList<SearchMenuEntry> items)
		{
		items.add(nameMenuItem);
		items.add(w3wMenuItem);
		}

	@Override
	public GeoBounds getBounds()
		{
		return map().getViewport().getBounds();
		}

	@Override
	public GeoFix getLocation()
		{
		return map().getPosition();
		}

	/** The map of the screen, which is up when a search runs. */
	private MapController map()
		{
		return appContext.getScreenUi().getMapView();
		}

	@Override
	public SearchSourceList createSources()
		{
		boolean OnlineService;
		// && binds tighter than ||, so this is online, or metered with mobile data allowed;
		// example: offline, metered, allowed gives false || (true && true) = true.
		OnlineService = ConnectivityCheck.isOnline() || ConnectivityCheck.isMetered() && appContext.getNetworkSettings().isMobileDataAllowed();

		SearchSourceList sources;
		sources = new SearchSourceList();
		sources.add(new NominatimGeocoder());
		sources.add(new FallbackGeocoder(appContext.getContext(), OnlineService));
		// Fired after the two built-in geocoders are added, so listeners' sources come after them
		// in the list.
		EventRegistry.fire(searchEvents.collectNameSourcesEvent, sources);
		return sources;
		}

	@Override
	public void onEvent(EventKey key, EventData data)
		{
		if (key==searchEvents.collectNameItemsEvent)
			addItems((ArrayList)data.getFirst());
		else if (key==searchEvents.findItemEvent)
			data.setResult(findItem(data.get(String.class)));
		else if (key== searchEvents.selectByNameEvent)
			data.setResult(selectByName(data.get(String.class)));
		else if (key == eventBus.saveEvent)
			{
			Attributes attributes;
			attributes = (Attributes)data.getFirst();
			// Saves the current values, the same keys the constructor reads back on the next
			// start.
			attributes.put("Search_Last_Name", nameItem.getValue());
			attributes.put("Search_Last_W3w", w3wItem.getValue());
			}
		}
	}
