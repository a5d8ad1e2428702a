package app.landmarks;

class ElevationAction extends ActionBase {
	private final AppContext app;

	ElevationAction(final AppHost host,int type,int titleId,AppContext app) {
		super(host,type,titleId);
		this.app = app;
	}

	/**
	 * Each call builds a new ElevationManager; no instance is reused.
	 */
	@Override
	public Screen createScreen(boolean explicit) {
		return new ElevationManager(this.app);
	}
}
