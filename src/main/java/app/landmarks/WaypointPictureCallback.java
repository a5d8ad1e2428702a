package app.landmarks;

/**
 * Receives the waypoint picture and creates the waypoint.
 */
class WaypointPictureCallback implements PictureListener {

   /** The creator. */
   final WaypointCreator creator;

   /** The context. */
   private final HostContext context;

   /** The geo fix. */
   private final GeoFix position;

   /** The orientation. */
   private final float heading;

   /**
    * Instantiates a new waypoint picture callback.
    * 
    * @param $creator
    *           the creator
    * @param $context
    *           the context
    * @param $geoFix
    *           the geo fix
    * @param $azimuth
    *           the azimuth
    */
   WaypointPictureCallback(WaypointCreator $creator,
            HostContext $context, GeoFix $geoFix, float $azimuth) {
      super();
      creator = $creator;
      context = $context;
      position = $geoFix;
      // Position and heading are those captured when the picture was requested, not when it
      // arrives.
      heading = $azimuth;
   }

   @Override
   public void onPicture(PictureProvider $tab, String $bitmap) {
      // Commits directly unless forceDialog is set, in which case the waypoint dialog opens.
      creator.createWaypoint(context, position, $bitmap, heading);
   }

}
