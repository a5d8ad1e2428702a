package app.landmarks;

/**
 * Encapsulates an online maps provider.
 *
 */
class OnlineMapsProvider extends ModuleProviderBase {
  private final AppContext context;
  
  OnlineMapsProvider(ModuleHost host, int titleId, AppContext context) {
    super(host, titleId);
    this.context = context;
  }
  
  /**
   * isMainThread is ignored. Each call builds a new manager.
   */
  @Override
  public ModuleManager createManager(boolean isMainThread) {
    return new OnlineMapsManager2(context);
  }
}
