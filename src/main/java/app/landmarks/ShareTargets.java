package app.landmarks;

import android.content.Context;

/**
 * The actions that the user chose as share targets: each settings key holds an action's id (0 for
 * none). They come into a category list as rows of their own, after the contributor's entry.
 */
public class ShareTargets {

	private final AppContext app;
	private final MenuContributor contributor;
	private final String[] keys;

	public ShareTargets(AppContext app, MenuContributor contributor, String... keys) {
		this.app = app;
		this.contributor = contributor;
		this.keys = keys;
	}

	/** The actions the targets are chosen from: those the contributor collects for the location. */
	public CategoryGroup createGroup(Context context, MenuCategory list, GeoFix location) {
		return contributor.createGroup(context, this, location);
	}

	/** Adds the chosen actions to the list, in the key order, right after the entry's rows. */
	public void addEntries(Context context, MenuCategory list, MenuEntry entry, GeoFix location) {
		CategoryGroup group = null;
		for (String key : keys) {
			final int id = AppServices.settings.getInt(key, 0);
			if (id != 0) {
				if (group == null) {
					group = createGroup(context, list, location);
				}
				final ActionProvider action = group.findAction(id);
				final MenuItem item = action != null ? action.createItem(context) : null;
				if (item != null) {
					list.addItem(item.setOrder(entry.getOrder() * 1000));
				}
			}
		}
	}
}
