/*
 * Builds a new MapsFeature from the stored AppContext on every create call, whatever registerOnly
 * is.
 */
package app.landmarks;

/**
 * Factory for the AQX maps feature.
 */
class MapsFeatureFactory extends FeatureFactoryBase {

  private final AppContext appContext;

  MapsFeatureFactory(AppContext moduleHost, String titleString, AppContext appContext) {
    super(moduleHost, titleString);
    this.appContext = appContext;
  }

  @Override
  public AttachableFeature create(boolean registerOnly) {
    return new MapsFeature(appContext);
  }
}
