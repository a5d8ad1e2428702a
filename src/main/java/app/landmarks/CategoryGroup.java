package app.landmarks;

import android.content.Context;

import java.util.ArrayList;

/**
 * The actions that features offer for a location, by category: a category is made when its title
 * is first named, and takes its place among the categories in that order (1, 2, ...).
 */
public class CategoryGroup {

	private final Context context;
	private final GeoFix location;
	private final ArrayList items = new ArrayList();
	private final CollectionEntry selection;

	public CategoryGroup(Context context, GeoFix location) {
		this(context, location, null);
	}

	/** The actions for an explorer place: selection is its entry (null at a map point). */
	public CategoryGroup(Context context, GeoFix location, CollectionEntry selection) {
		this.context = context;
		this.location = location;
		this.selection = selection;
	}

	/** The explorer entry the actions are for, null at a map point. */
	public CollectionEntry getSelection() {
		return selection;
	}

	public Context getContext() {
		return context;
	}

	public GeoFix getLocation() {
		return location;
	}

	/** Whether items can be made here: there is a location to make them at. */
	public boolean canAddItems() {
		return location != null;
	}

	/** What items are made from: a waypoint at the location. */
	public ProximityItemSource getSource() {
		return new CacheEntry(location, new Label());
	}

	/** The storage item that new landmarks go into: the default landmark folder. */
	public ItemReference getItem() {
		return new ItemReference(ImportDefaults.getDefaultFolder());
	}

	/** The categories, in their order. */
	public ArrayList getItems() {
		return items;
	}

	/** Adds the action to the category of that title. */
	public void add(int titleId, ActionProvider action) {
		CategoryItem category = null;
		for (Object item : items) {
			if (((CategoryItem) item).getTitleId() == titleId) {
				category = (CategoryItem) item;
			}
		}
		if (category == null) {
			category = new CategoryItem(titleId, items.size() + 1);
			items.add(category);
		}
		category.getActions().add(action);
	}

	/** The action of that id, null if no category holds it. */
	public ActionProvider findAction(int id) {
		for (Object item : items) {
			for (Object action : ((CategoryItem) item).getActions()) {
				if (((ActionProvider) action).getId() == id) {
					return (ActionProvider) action;
				}
			}
		}
		return null;
	}
}
