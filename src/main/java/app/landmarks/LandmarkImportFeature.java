/*
 * Holds one request pipeline for as long as the feature lives; a factory that depends on the
 * FeatureSet module builds it, and starting it does nothing.
 */
package app.landmarks;

/** The landmark storage that the creating tools save into (getPipeline). */
public class LandmarkImportFeature implements AttachableFeature {

	private final RequestPipeline pipeline = new RequestPipeline();

	public static FeatureFactoryBase create(AppContext app) {
		return new FeatureFactoryBase(app, ResourceIds.landmarks_create_autorouting_title) {
			@Override
			public AttachableFeature create(boolean restoring) {
				// Each create returns a new feature with its own new pipeline, whether restoring
				// or not.
				return new LandmarkImportFeature();
			}
		}.dependsOn(FeatureSet.MODULE_ID);
	}

	public RequestPipeline getPipeline() {
		return pipeline;
	}

	@Override
	public void onStart(GeocodeQuery query) {
	}
}
