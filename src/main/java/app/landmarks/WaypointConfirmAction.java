package app.landmarks;

/**
 * Adds the waypoint to the trace once the waypoint dialog is confirmed.
 */
class WaypointConfirmAction extends BaseClickListener {

   /** The creator. */
   final WaypointCreator creator;

   /** The waypoint. */
   private final CacheEntry waypoint;

   /**
    * Instantiates a new waypoint confirm action.
    * 
    * @param $creator
    *           the creator
    * @param $source
    *           the source
    * @param $waypoint
    *           the waypoint
    */
   WaypointConfirmAction(WaypointCreator $creator, Object $source,
            CacheEntry $waypoint) {
      super($source);
      creator = $creator;
      waypoint = $waypoint;
   }

   @Override
   public void onClick(Object $source, int $objectId) {
      // Only object id -1 commits; any other id leaves the waypoint uncommitted.
      if ($objectId != -1)
         return;

      // Commit the waypoint to the current trace.
      creator.recorder.addWaypoint(waypoint);
   }
}
