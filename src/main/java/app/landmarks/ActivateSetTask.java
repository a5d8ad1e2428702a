/*
 * Follow-up task that showSetItems builds for an explicit mode: it executes the caller's callback
 * first, marks the set active only when mode is 0, then posts the set-changed event in every mode.
 */
package app.landmarks;

class ActivateSetTask extends BackgroundTask {

	private final BackgroundTask	callback;
	private final int				mode;
	private final FavoriteSet	set;
	final FavoritesController		owner;
	
	ActivateSetTask(
			FavoritesController owner,
			Object context,
			BackgroundTask callback,
			int mode,
			FavoriteSet set) {
		super(context);
		this.owner = owner;
		this.callback = callback;
		this.mode = mode;
		this.set = set;
	}
	
	@Override
	protected void execute() {		
		TaskRunner.execute(callback);
		if (this.mode == 0) {
			owner.setSetActive(set, true);
		}
		owner.postSetChange(set);
	}
}
