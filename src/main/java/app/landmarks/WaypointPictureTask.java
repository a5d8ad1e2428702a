package app.landmarks;

/**
 * The Class WaypointPictureTask.
 */
class WaypointPictureTask extends BackgroundTask {

   /** The waypoint creator. */
   final WaypointCreator creator;

   /** The context. */
   private final HostContext context;

   /** The callback. */
   private final PictureListener callback;

   /**
    * Instantiates a new waypoint picture task.
    * 
    * @param $creator
    *           the creator
    * @param $source
    *           the source
    * @param $context
    *           the context
    * @param $callback
    *           the callback
    */
   WaypointPictureTask(WaypointCreator $creator, Object $source,
            HostContext $context, PictureListener $callback) {
      super($source);
      creator = $creator;
      context = $context;
      callback = $callback;
   }

   @Override
   public void execute() {
      // Uses the same callback, so a fallback picture also ends in createWaypoint. start(false,
      // null) gives it no further fallback.
      new PictureFallbackRequest(context, callback).start(false, null);
   }
}
