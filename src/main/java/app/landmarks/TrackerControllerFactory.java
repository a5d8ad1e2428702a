package app.landmarks;

/**
 * A factory for creating TrackerController objects.
 */
class TrackerControllerFactory extends FeatureFactoryBase {

   /** The application context. */
   private final AppContext appContext;

   /**
    * Instantiates a new tracker controller factory.
    * 
    * @param $id
    *           the id
    * @param $order
    *           the order
    * @param $titleResId
    *           the title res id
    * @param $appContext
    *           the app context
    */
   TrackerControllerFactory(AppContext $id, int $order,
            int $titleResId, AppContext $appContext) {
      // Passes the order given by createFactory, which ProximityControllerFactory does not do.
      super($id, $order, $titleResId);
      this.appContext = $appContext;
   }

   @Override
   public AttachableFeature create(boolean $required) {
      // Each call builds a new TrackerController from the stored context.
      return new TrackerController(appContext);
   }
}
