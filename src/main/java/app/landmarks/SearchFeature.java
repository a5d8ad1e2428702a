package app.landmarks;

import android.content.Context;
import android.view.KeyEvent;

import java.util.ArrayList;

/**
 * Search feature: registers the search sub-features, shows the search dialogs and persists the selected search item.
 */
public class SearchFeature implements AttachableFeature, Detachable2, Clickable
	{
	// Variables
	public static final boolean displayLocationResults = AppServices.settings.getBoolean("search.display_location_results", true);

	// Fields
	private final SearchEventSet searchEvents;
	private final FeatureSet screen;
	private final AppContext appContext;
	private MapController settings;
	private final EventSource menuEvents;
	private ContentEvents settingsSource;
	private final ScreenEvents eventBus;
	/**
	 * Package-private so SearchDialogCallbacks can set it. Null means no selection, and saving
	 * then removes Search_Scanner.
	 */
	SearchItem currentItem;

	/**
	 * Creates a new feature instance. Initializes sub-features, internal components, and UI elements.
	 */
	public SearchFeature(AppContext appContext)
		{
		currentItem = null;
		searchEvents = new SearchEventSet();
		screen = (FeatureSet)appContext.getModules().get(2);
		this.appContext = appContext;

		menuEvents = this.appContext.getEventSource();
		eventBus = appContext.getState().getEvents();

		// Initialize the search sub-features (the screen's parts on uiCreated). These handlers
		// are not stored. Each registers itself on event sources in its constructor.
		new SearchActionHandler(appContext, this);
		new SearchSuggestionHandler(appContext, this);
		new SearchDisplayHandler(appContext, this);

		// Create the name search if geocoding is enabled
		if (AppServices.enabledFeatures.contains("Search.Geocoding"))
			new SearchNameHandler(appContext, this);

		// Initialize the search UI
		final SearchMenuItem searchMenuItem;
		searchMenuItem = new SearchMenuItem(this);

		appContext.getModules().get(MenuModule.class).getMenuBar().getToolsMenu().addChildAt(searchMenuItem, 100);
		}

	public static FeatureFactoryBase createFeature(AppContext appContext)
		{
		FeatureFactoryBase searchProvider;
		// appContext serves both as the feature host and as the context passed on.
		searchProvider = new SearchFeatureProvider(appContext, 5, ResourceIds.search_title, appContext);
		return searchProvider.dependsOn(FeatureSet.MODULE_ID).dependsOn(MenuModule.MODULE_ID);
		}

	@Override
	public void onStart(GeocodeQuery appState)
		{
		menuEvents.uiCreated.addListener(this, 100);
		menuEvents.restoreEvent.addListener(this, 100);
		eventBus.saveEvent.addListener(this);
		searchEvents.collectProjectItemsEvent.addListener(this);
		}

	/** The screen is up: the map, the Search key and the create dialog's entries. */
	private void onUiCreated()
		{
		settings = appContext.getScreenUi().getMapView();
		settingsSource = appContext.getScreenUi().getContentEvents();
		settingsSource.keyDown.addListener(this);
		new SearchLandmarkMenuHandler(appContext, this);
		}

	private void restoreState(GeocodeQuery dialogSpec)
		{
		dialogSpec.setMessage(Resources.getString(ResourceIds.search_title) + StringUtils.SEPARATOR
				+ Resources.getString(ResourceIds.core_loader_restoring));

		// Restore the search selection
		String scannerKey;
		Attributes attributes;

		attributes = appContext.getState().getAttributes();
		// Defaults to "Name" when nothing is saved. The search handlers are asked first, and
		// PreferenceRegistry is the fallback.
		scannerKey = attributes.get("Search_Scanner", "Name");
		if (!StringUtils.isEmpty(scannerKey))
			{
			currentItem = (SearchItem)EventRegistry.query(this.searchEvents.findItemEvent, scannerKey);
			if (currentItem == null)
				currentItem = PreferenceRegistry.findItem(scannerKey, true);
			}
		else
			{
			// A saved empty key asks the registry with a null id.
			currentItem = PreferenceRegistry.findItem(null, true);
			}
		}

	public SearchEventSet getSearchEvents()
		{
		return searchEvents;
		}

	/**
	 * Returns true only when some handler returned an item. That item then becomes current and the
	 * dialog opens.
	 */
	public boolean selectItemByName(Context context, String name)
		{
		boolean selected;
		final SearchItem newDisplay;
		selected = false;

		// Look up the search item by name
		newDisplay = (SearchItem)EventRegistry.query(searchEvents.selectByNameEvent, name);
		// Select the item if it was found and show the dialog
		if (newDisplay != null)
			{
			currentItem = newDisplay;
			showSearchDialog(context);
			selected = true;
			}
		return selected;
		}

	/**
	 * Opens nothing if no name items were collected. Otherwise it preselects the current item if
	 * it is listed and selectable, else the first entry's item.
	 */
	public void showSearchDialog(Context context)
		{
		SearchDialog dialog;
		dialog = new SearchDialog(context, ResourceIds.search_title, ResourceIds.core_button_search, settings.getReference(), createCallbacks());
		dialog.setIcon(SearchLandmarkMenuHandler.icon);
		dialog.setFilterEnabled(true);

		// Retrieve the name search items
		TitledMenuItemList items;
		items = new TitledMenuItemList(Resources.getString(ResourceIds.search_format_name));
		EventRegistry.fire(searchEvents.collectNameItemsEvent, items);
		if (items.size() > 0)
			{
			// Display selected or first item
			if (containsSelected(items, currentItem))
				dialog.setSelected(currentItem);
			else
				dialog.setSelected(items.get(0).getItem());

			// Set Item list
			dialog.setItems(items);

			dialog.setItemList(items);
			dialog.show();
			}
		}

	/**
	 * Same flow as showSearchDialog, fed from collectProjectItemsEvent instead.
	 */
	public void showProjectDialog(Context context)
		{
		SearchDialog dialog;
		dialog = new SearchDialog(context, ResourceIds.search_format_project, ResourceIds.core_button_search, settings.getReference(), createCallbacks());
		dialog.setIcon(SearchLandmarkMenuHandler.icon);
		dialog.setFilterEnabled(true);

		// Retrieve the project search items
		TitledMenuItemList items;
		items = new TitledMenuItemList(Resources.getString(ResourceIds.search_format_project));
		EventRegistry.fire(searchEvents.collectProjectItemsEvent, items);
		if (items.size() > 0)
			{
			// Display selected or first item
			if (containsSelected(items, currentItem))
				dialog.setSelected(currentItem);
			else
				dialog.setSelected(items.get(0).getItem());

			// Set Item list
			dialog.setItems(items);

			dialog.setItemList(items);
			dialog.show();
			}
		}

	/**
	 * Always shows the dialog, with name and project lists plus a quick list. The quick list is
	 * applied only if non-empty.
	 */
	public void showSearchDialogWithCurrent(Context context)
		{
		SearchDialog dialog;

		dialog = new SearchDialog(context, ResourceIds.search_title, ResourceIds.core_button_search, settings.getReference(), createCallbacks());
		dialog.setIcon(SearchLandmarkMenuHandler.icon);

		dialog.setSelected(currentItem);
		// Retrieve the name search items
		TitledMenuItemList nameItems;
		nameItems = new TitledMenuItemList(Resources.getString(ResourceIds.search_format_name));
		EventRegistry.fire(searchEvents.collectNameItemsEvent, nameItems);
		dialog.setItems(nameItems);

		// Retrieve the project search items
		TitledMenuItemList projectItems;
		projectItems = new TitledMenuItemList(Resources.getString(ResourceIds.search_format_project));
		EventRegistry.fire(searchEvents.collectProjectItemsEvent, projectItems);
		dialog.setItems(projectItems);

		// Quick list: first name search item, then the current and previous selections
		ArrayList<SearchMenuEntry> items;
		items = new ArrayList<>();
		final SearchMenuEntry pref;
		final SelectionEntry entry;
		final SearchMenuEntry menu2;
		boolean firstMatches;
		boolean found2;
		boolean matched;
		boolean previousMatched;
		if (nameItems.size() > 0)
			items.add(nameItems.get(0));

		// pref is the registry entry for the current selection, and menu2 for the previous one;
		// each is used only if selectable. When both exist, pref is always added. menu2 is added
		// only if neither the first entry, pref nor menu2 has currentItem's id. Example: the first
		// entry and currentItem are both "Name", with no previous selection, so nothing is added
		// after the first entry.
		firstMatches = true;
		if (currentItem != null)
			{
			pref = PreferenceRegistry.findMenuItem(AppServices.selection.getCurrent().getKey());
			if (pref != null && pref.isSelectable())
				{
				entry = AppServices.selection.getPrevious();
				if (entry == null)
					menu2 = null;
				else
					menu2 = PreferenceRegistry.findMenuItem(entry.getKey());

				found2 = menu2 != null && menu2.isSelectable();
				// Check whether the current item is already first on the list
				if (items.size() <= 0 || !StringUtils.areEqual(items.get(0).getId(), currentItem.getId()))
					firstMatches = false;

				matched = StringUtils.areEqual(pref.getId(), currentItem.getId());
				if (found2)
					{
					items.add(pref);
					previousMatched = StringUtils.areEqual(menu2.getId(), currentItem.getId());
					if (!firstMatches && !matched && !previousMatched)
						items.add(menu2);
					}
				else if (!firstMatches && !matched)
					items.add(pref);
				}
			}

		if (items.size() > 0)
			dialog.setItemList(items);
		dialog.show();
		}

	void publishResult(ParseResult result)
		{
		// Results of this kind are not displayed unless location results are enabled
		if (!(displayLocationResults) && result.getOrigin() instanceof CacheEntry)
			result.setDisplayed(false);

		EventRegistry.fire(screen.getEvents().displayResultEvent, result);
		}

	/**
	 * Only selectable entries count, compared with StringUtils.matches on ids. A null item gives
	 * false.
	 */
	private boolean containsSelected(ArrayList<SearchMenuEntry> items, SearchItem item)
		{
		boolean contains;
		contains = false;
		if (item != null)
			{
			for (SearchMenuEntry menuItem : items)
				{
				if (menuItem.isSelectable() && StringUtils.matches(menuItem.getItem().getId(), item.getId()))
					{
					contains = true;
					break;
					}
				}
			}
		return contains;
		}

	private SearchDialogListener createCallbacks()
		{
		return new SearchDialogCallbacks(this);
		}

	/**
	 * Handles the save and restore events.
	 */
	@Override
	public void onEvent(EventKey key, EventData data)
		{
		if (key == eventBus.saveEvent)
			{
			Attributes attribute;
			attribute = (Attributes)data.getFirst();
			if (currentItem != null)
				attribute.put("Search_Scanner", currentItem.getId());
			else
				attribute.remove("Search_Scanner");
			}
		else if (key == menuEvents.restoreEvent)
			restoreState(data.get(GeocodeQuery.class));
		else if (key == menuEvents.uiCreated)
			onUiCreated();
		else if (key == searchEvents.collectProjectItemsEvent)
			PreferenceRegistry.addItems((TitledMenuItemList)data.getFirst());
		}

	/**
	 * Handles key events.
	 */
	@Override
	public boolean handleEvent(EventKey key, EventData data)
		{
		boolean handled;
		final KeyEvent keyEvent;
		handled = false;

		// Show the search dialog on the Search key
		if (key == settingsSource.keyDown)
			{
			keyEvent = data.get(KeyEvent.class);
			// Only KEYCODE_SEARCH is consumed. Other keys are reported unhandled.
			if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)
				{
				showSearchDialogWithCurrent(appContext.getHost().getContext());
				handled = true;
				}
			}

		return handled;
		}
	}
