package app.landmarks;

/** Writes the sets of the current workspace in the background; the callback runs once they are written. */
class FavoritesSetsWriter implements TaskRunnable {

	private final FavoritesController owner;
	private final BackgroundTask callback;

	FavoritesSetsWriter(FavoritesController owner, BackgroundTask callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run(ProgressRunner runner) {
		if (owner.writeSets(owner.workspaceSets.getCurrent(), false, "sets changed") && callback != null) {
			runner.post(callback);
		}
	}
}
