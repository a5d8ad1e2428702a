/*
 * "No" answer of the unsaved-list dialog: clears the map's modified flag, then runs the waiting
 * callback without saving anything.
 */
package app.landmarks;

class DiscardChangesListener implements ClickListener {

	private final BackgroundTask callback;
	final FavoritesController owner;
	
	DiscardChangesListener(FavoritesController owner, 
			BackgroundTask callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onClick_UIT(Object context, int res) {
		owner.mapPainter.setListModified(false);
		TaskRunner.execute(callback);
	}
}
