/*
 * Listener for the toolbar bookmark button: only the bookmark icon id opens the name prompt, and
 * it passes a MarkMapSavedTask that refreshes this toolbar and shows a saved message.
 */
package app.landmarks;

class BookmarkMenuListener extends BaseClickListener {
	private final ToolbarView button;
	final FavoritesController owner;
	
	BookmarkMenuListener(FavoritesController owner, Object context, ToolbarView button) {
		super(context);
		this.owner = owner;
		this.button = button;
	}
	
	@Override
	public void onClick(Object context, int resId) {
		if (resId == DrawableIds.app_action_bookmark_24) {
			final MarkMapSavedTask callback = new MarkMapSavedTask(this, this, this.button);
			owner.saveNewSet(callback);
		}
	}
}
