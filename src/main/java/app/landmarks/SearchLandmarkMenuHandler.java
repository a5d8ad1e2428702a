/*
 * Adds the three search actions, title, name and project, to the tools category of the create
 * dialog. The constructor subscribes to the route state's primaryEvent, and each such event adds
 * the three actions to the given category group, all sharing one listener that opens the matching
 * SearchFeature dialog.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

public class SearchLandmarkMenuHandler implements Clickable
	{
	/**
	 * Shared icon, also set on every search dialog SearchFeature opens.
	 */
	public static final Drawable icon = ResourceDrawables.getDrawable(DrawableIds.app_action_search_24);
	/**
	 * Package-visible so SearchCreateClickListener can compare click ids against these codes.
	 */
	final static int titleId = StringUtils.toCode("CRSR");
	final static int nameId = StringUtils.toCode("CRSN");
	final static int projectId = StringUtils.toCode("CRSP");

	final SearchFeature feature;
	private final MenuItemList events;

	// Constructors

	public SearchLandmarkMenuHandler(AppContext appContext, SearchFeature feature)
		{
		this.feature = feature;

		events = appContext.getScreenUi().getRouteState().getMenuItems();
		// Listens with priority 50; the handler is created on uiCreated, after the route state
		// exists.
		events.primaryEvent.addListener(this, 50);
		}

	// Methods

	private void addCreateItems(CategoryGroup categoryGroup)
		{
		ClickListener listener;
		// A new listener per event, bound to that event's category group so dialogs open on its
		// context.
		listener = new SearchCreateClickListener(this, categoryGroup);
		categoryGroup.add(ResourceIds.landmarks_create_dialog_category_tools, ActionProvider.create(titleId,
				ResourceIds.search_title, ResourceIds.search_desc, icon, listener));
		categoryGroup.add(ResourceIds.landmarks_create_dialog_category_tools, ActionProvider.create(nameId,
				ResourceIds.search_format_name, DrawableIds.app_action_text_24, listener));
		categoryGroup.add(ResourceIds.landmarks_create_dialog_category_tools, ActionProvider.create(projectId,
				ResourceIds.search_format_project, DrawableIds.app_action_project_24, listener));
		}

	@Override
	public void onEvent(EventKey key, EventData data)
		{
		if (key == events.primaryEvent)
			addCreateItems(data.get(CategoryGroup.class));
		}

	}
