/*
 * Bookmark button of the favorites menu group: any click opens the empty name prompt, with no
 * callback.
 */
package app.landmarks;

class NewSetMenuListener extends BaseClickListener {
	
	final FavoritesController owner;

	NewSetMenuListener(FavoritesController owner, Object context) {
		super(context);
		this.owner = owner;
	}

	/**
	 * Save current set displayed on map.
	 */
	@Override
	public void onClick(Object context, int resId) {
		owner.saveNewSet(null);
	}
}
