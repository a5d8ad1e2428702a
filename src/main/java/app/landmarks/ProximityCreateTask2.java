package app.landmarks;

/**
 * The Class ProximityCreateTask2.
 */
class ProximityCreateTask2 extends BackgroundTask {

   /** The controller. */
   final ProximityController controller;

   /** The builder. */
   private final ProximityHandlerBuilder handler;

   /**
    * Instantiates a new proximity create task.
    * 
    * @param $controller
    *           the controller
    * @param $source
    *           the source
    * @param $builder
    *           the builder
    */
   ProximityCreateTask2(ProximityController $controller, Object $source,
            ProximityHandlerBuilder $builder) {
      // The controller passes itself as the source.
      super($source);
      controller = $controller;
      handler = $builder;
   }

   @Override
   protected void execute() {
      // Runs only after PathRenderer.prepare hands this task on. The controller then resets the menu
      // and builds a force-updated handler.
      controller.doCreateHandlerWithPermissions(handler);
   }
}
