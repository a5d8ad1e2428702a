/*
 * Feature factory that creates the online maps manager from the stored app context.
 */
package app.landmarks;

/**
 * Encapsulates an online maps provider.
 *
 */
class OnlineMapsProvider extends FeatureFactoryBase {
  private final AppContext context;
  
  OnlineMapsProvider(AppContext host, int titleId, AppContext context) {
    super(host, titleId);
    this.context = context;
  }
  
  @Override
  public AttachableFeature create(boolean isMainThread) {
    return new OnlineMapsManager2(context);
  }
}
