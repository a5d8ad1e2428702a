/*
 * Feature factory for elevations: each create call returns a new ElevationManager for the stored
 * app context and ignores the explicit flag.
 */
package app.landmarks;

class ElevationAction extends FeatureFactoryBase {
	private final AppContext app;

	ElevationAction(final AppContext host,int type,int titleId,AppContext app) {
		super(host,type,titleId);
		this.app = app;
	}

	@Override
	public AttachableFeature create(boolean explicit) {
		return new ElevationManager(this.app);
	}
}
