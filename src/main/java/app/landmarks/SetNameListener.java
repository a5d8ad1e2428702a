package app.landmarks;

import android.content.DialogInterface;

/**
 * The name of a set to save: OK with a name creates the set (of the shown maps, or the set given)
 * under that name; then the callback runs.
 */
class SetNameListener implements ClickListener {

	private final FavoritesController owner;
	private final FavoriteSet reusedSet;
	private final Attributes defaults;
	private final BackgroundTask callback;

	SetNameListener(FavoritesController owner, FavoriteSet reusedSet, Attributes defaults, BackgroundTask callback) {
		this.owner = owner;
		this.reusedSet = reusedSet;
		this.defaults = defaults;
		this.callback = callback;
	}

	@Override
	public void onClick_UIT(Object dialog, int which) {
		final String name = ((InputDialog) dialog).getText();
		if (which != DialogInterface.BUTTON_POSITIVE || StringUtils.isEmpty(name)) {
			return;
		}
		if (reusedSet != null) {
			reusedSet.setName(name);
		}
		owner.onCreateNewSet(FavoriteSet.createAttributes(name, defaults), reusedSet, callback, reusedSet == null);
	}
}
