/*
 * Adds three search actions, title, name and project, to the menu bar. The constructor subscribes
 * to the menu's available-items and item requests: the first adds one entry with the three items
 * to the given menu view, the second builds a wrapper for one requested id. Each wrapper carries a
 * click listener that calls back into the matching onSearch method, which opens the matching
 * SearchFeature dialog on the host's context.
 */
package app.landmarks;

public class SearchActionHandler implements Clickable
	{
	/**
	 * Integer ids made from four-character tags; createAction compares requested ids against these
	 * three.
	 */
	private final static int titleId = StringUtils.toCode("SRHL");
	private final static int nameId = StringUtils.toCode("SRHN");
	private final static int projectId = StringUtils.toCode("SRHP");

	private final AppContext appContext;
	private final SearchFeature feature;
	private final MenuRequests actionEvents;

	public SearchActionHandler(AppContext appContext, SearchFeature feature)
		{
		this.appContext = appContext;
		this.feature = feature;
		// Listening starts in the constructor, so a handler is live as soon as it is created, with
		// no reference kept elsewhere.
		actionEvents = appContext.getModules().get(MenuModule.class).getMenuBar().getRequests();

		actionEvents.availableItemsRequest.addListener(this);
		actionEvents.itemRequest.addListener(this);
		}

	final void onSearchTitle()
		{
		feature.showSearchDialogWithCurrent(appContext.getHost().getContext());
		}

	final void onSearchName()
		{
		feature.showSearchDialog(appContext.getHost().getContext());
		}

	final void onSearchProject()
		{
		feature.showProjectDialog(appContext.getHost().getContext());
		}

	private void addActions(BaseMenuView actions)
		{
		MenuEntry entry;
		// One entry holds all three items, so the menu shows them together under the search title.
		entry = new MenuEntry(ResourceIds.search_title, 59);
		entry.addItem(new MenuItem(titleId, Resources.getString(ResourceIds.search_title), ResourceDrawables.getDrawable(DrawableIds.app_action_search_24),
				null));
		entry.addItem(new MenuItem(nameId, Resources.getString(ResourceIds.search_format_name), ResourceDrawables.getDrawable(DrawableIds.app_action_text_24),
				null));
		entry.addItem(new MenuItem(projectId, Resources.getString(ResourceIds.search_format_project), ResourceDrawables.getDrawable(DrawableIds.app_action_project_24),
				null));
		actions.addEntry(entry);
		}

	/**
	 * Returns null for an id other than the three handled here, and onEvent sets that null as the
	 * request's result.
	 */
	private MenuEntryWrapper createAction(ActionMenu menu, int id)
		{
		MenuEntryWrapper menuAction;
		menuAction = null;
		if (id == titleId)
			{
			SearchTitleClickListener action;
			action = new SearchTitleClickListener(this, this);
			menuAction = new MenuEntryWrapper(new IconMenuItem2(titleId, Resources
					.getString(ResourceIds.search_title), DrawableIds.app_action_search_24).setClickListener(action));
			}
		else if (id == nameId)
			{
			SearchNameClickListener action;
			action = new SearchNameClickListener (this, this);
			menuAction = new MenuEntryWrapper(new IconMenuItem2(nameId, Resources
					.getString(ResourceIds.search_format_name), DrawableIds.app_action_text_24).setClickListener(action));
			}
		else if (id == projectId)
			{
			SearchProjectClickListener action;
			action = new SearchProjectClickListener(this, this);
			menuAction = new MenuEntryWrapper(new IconMenuItem2(projectId, Resources
					.getString(ResourceIds.search_format_project), DrawableIds.app_action_project_24).setClickListener(action));
			}
		
		return menuAction;
		}

	/**
	 * Dispatches by identity on the event key; keys other than the two menu requests are ignored.
	 */
	@Override
	public void onEvent(EventKey key, EventData data)
		{
		if (key == actionEvents.availableItemsRequest)
			addActions(data.get(BaseMenuView.class));
		else if (key == actionEvents.itemRequest)
			data.setResult(createAction((ActionMenu)data.getFirst(), data.get(Integer.class).intValue()));
		}
	}
