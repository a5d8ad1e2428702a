/*
 * Builds a new StorageCoverageMenu from the stored AppContext on every create call, ignoring
 * registerOnly; the feature's title comes from a resource id.
 */
package app.landmarks;

/**
 * Factory for the storage coverage menu feature.
 */
class StorageCoverageMenuFactory extends FeatureFactoryBase {

  private final AppContext context;

  StorageCoverageMenuFactory(AppContext moduleHost, int titleId, AppContext appContext) {
    super(moduleHost, titleId);
    context = appContext;
  }

  @Override
  public AttachableFeature create(boolean registerOnly) {
    return new StorageCoverageMenu(context);
  }
}
