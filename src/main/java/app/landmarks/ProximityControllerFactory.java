package app.landmarks;

/**
 * The Class ProximityControllerFactory.
 */
class ProximityControllerFactory extends FeatureFactoryBase {

   /** The application context. */
   private final AppContext appContext;

   /**
    * Instantiates a new proximity controller factory.
    * 
    * @param $id
    *           the id
    * @param $titleResId
    *           the title res id
    * @param $appContext
    *           the app context
    */
   ProximityControllerFactory(AppContext $id, int $titleResId,
            AppContext $appContext) {
      // Unlike TrackerControllerFactory, no order is passed to FeatureFactory, only the host and
      // the title resource.
      super($id, $titleResId);
      appContext = $appContext;
   }

   @Override
   public AttachableFeature create(boolean $required) {
      // Each call builds a new ProximityController from the stored context.
      return new ProximityController(appContext);
   }
}
