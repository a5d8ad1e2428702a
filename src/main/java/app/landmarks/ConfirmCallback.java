package app.landmarks;

/** Once a set's maps are shown (a set that a toggle cannot hide): the callback, then the set is active. */
class ConfirmCallback extends BackgroundTask {

	private final FavoritesController owner;
	private final BackgroundTask callback;
	private final FavoriteSet set;

	ConfirmCallback(FavoritesController owner, Object context, BackgroundTask callback, FavoriteSet set) {
		super(context);
		this.owner = owner;
		this.callback = callback;
		this.set = set;
	}

	@Override
	protected void execute() {
		TaskRunner.execute(callback);
		owner.setSetActive(set, true);
		owner.postSetChange(set);
	}
}
