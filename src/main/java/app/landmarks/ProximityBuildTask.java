package app.landmarks;

/**
 * The Class ProximityBuildTask.
 */
class ProximityBuildTask extends BackgroundTask {

   /** The controller. */
   final ProximityController controller;

   /** The builder. */
   private final ProximityHandlerBuilder handler;

   /** The force update. */
   private final boolean forceRebuild;

   /**
    * Instantiates a new proximity build task.
    * 
    * @param $controller
    *           the controller
    * @param $source
    *           the source
    * @param $builder
    *           the builder
    * @param $forceUpdate
    *           the force update
    */
   ProximityBuildTask(ProximityController $controller, Object $source,
            ProximityHandlerBuilder $builder, boolean $forceUpdate) {
      super($source);
      controller = $controller;
      handler = $builder;
      forceRebuild = $forceUpdate;
   }

   @Override
   protected void execute() {
      // forceRebuild is true on a workspace switch and false when the category is shown. It
      // decides whether the built handler is refreshed and updated.
      controller.doBuildHandler(handler, forceRebuild);
   }
}
