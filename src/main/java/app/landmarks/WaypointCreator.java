package app.landmarks;

import java.util.ArrayList;

/**
 * The Class WaypointCreator.
 */
public class WaypointCreator {

   /** The picture dialog option. */
   public static final boolean forceDialog = AppServices.settings
            .getBoolean("landmarks.creator.pictures.force_dialog", false);

   // Service resources.
   // ------------------

   /** The recorder. */
   final TrackRecorder recorder;

   /** The application context. */
   private final AppContext appContext;

   // Constructors.
   // =============

   /**
    * Instantiates a new waypoint creator.
    * 
    * @param $appContext
    *           the app context
    * @param $recorder
    *           the recorder
    */
   public WaypointCreator(AppContext $appContext, TrackRecorder $recorder) {
      appContext = $appContext;
      recorder = $recorder;
   }

   // Dialog interface.
   // =================

   /**
    * Adds a waypoint at the current position.
    * 
    * @param $host
    *           the host
    */
   public void addWaypoint(HostContext $host) {
      // Without a position from the recorder, nothing happens: no waypoint and no message. The
      // same holds for the other overloads below.
      GeoFix geoFix = recorder.getPosition();
      if (geoFix != null)
         addWaypoint($host, geoFix);
   }

   /**
    * Adds the waypoint. Commit the record into the tracker file.
    * 
    * @param $host
    *           the host
    * @param $geoFix
    *           the geo fix
    */
   public void addWaypoint(HostContext $host, GeoFix $geoFix) {
      // Create a new waypoint at current user position.
      CacheEntry record = new CacheEntry($geoFix, new Label());
      // Register Azimuth, skip if invalid.
      float bearing = Compass
               .getAzimuth(appContext);
      // The compass can return NaN. Heading is stored only when it is a number.
      if (!Float.isNaN(bearing))
         record.getLabel().putFloat("heading", bearing);
      // Commit the waypoint to the trace.
      recorder.addWaypoint(record);
   }

   /**
    * Adds a new waypoint through the waypoint dialog.
    * 
    * @param $host
    *           the host
    */
   public void addHeadingWaypoint(HostContext $host) {
      GeoFix geoFix = recorder.getPosition();
      if (geoFix != null)
         addHeadingWaypoint($host, geoFix);
   }

   /**
    * Adds the heading waypoint.
    * 
    * @param $host
    *           the host
    * @param $geoFix
    *           the geo fix
    */
   public void addHeadingWaypoint(HostContext $host, GeoFix $geoFix) {
      float deviceOrientation = Compass
               .getAzimuth(appContext);
      // No picture is passed, so createWaypoint always opens the dialog here. A NaN azimuth is
      // skipped there.
      createWaypoint($host, $geoFix, null, deviceOrientation);
   }

   /**
    * Adds the picture waypoint.
    * 
    * @param $host
    *           the host
    */
   public void addPictureWaypoint(HostContext $host) {
      GeoFix geoFix = recorder.getPosition();
      if (geoFix != null)
         addPictureWaypoint($host, geoFix);
   }

   /**
    * Adds the picture waypoint.
    * 
    * @param $host
    *           the host
    * @param $geoFix
    *           the geo fix
    */
   public void addPictureWaypoint(HostContext $host, GeoFix $geoFix) {
      // Read the current azimuth.
      float bearing = Compass
               .getAzimuth(appContext);
      // Create callback for the picture.
      WaypointPictureCallback callback = new WaypointPictureCallback(this,
               $host, $geoFix, bearing);
      // Capture the waypoint picture.
      WaypointPictureTask callbackTask = new WaypointPictureTask(this,
               this, $host, callback);
      // The azimuth is read before the picture is taken. The task given to start runs a
      // PictureFallbackRequest with the same callback, so both paths end in createWaypoint.
      new PictureRequest($host, callback)
               .start(true, callbackTask);
   }

   /**
    * Creates a new waypoint at current user position.
    * 
    * @param $host the host
    * @param $geoFix the geo fix
    * @param $bitmapFile the bitmap file
    * @param $azimuth the orientation
    */
   final void createWaypoint(HostContext $host, GeoFix $geoFix,
            String $bitmapFile, float $azimuth) {
      // Create a new waypoint at current user position.
      CacheEntry waypoint = new CacheEntry($geoFix, new Label());
      // A NaN azimuth leaves the heading out of the label.
      if (!Float.isNaN($azimuth))
         waypoint.getLabel().putFloat("heading", $azimuth);

      // Check if a photo was taken. In this case, if the force dialog flag is
      // not set, just write waypoint to track recorder.
      if ($bitmapFile != null) {
         waypoint.getLabel().put("picture", $bitmapFile);
         // With a picture and forceDialog false (the default), the waypoint is committed directly.
         // Otherwise the dialog opens and the commit waits for confirmation.
         if (!forceDialog) {
            // Commit the waypoint to the trace.
            recorder.addWaypoint(waypoint);
            return;
         }
      }

      // Open waypoint dialog box; the waypoint is added once confirmed.
      WaypointConfirmAction okAction = new WaypointConfirmAction(this,
               this, waypoint);
      ArrayList fields = FieldLists
               .create(waypoint, WaypointFields.DEFAULT);
      // Nothing is committed here; WaypointConfirmAction adds the waypoint only on confirmation.
      new LabelEditorDialog($host, waypoint.getLabel(), fields,
               ResourceIds.landmarks_explorer_name_waypoint,
               DrawableIds.landmarks_explorer_cell_waypoint_36, okAction)
               .show();
   }
}
