package app.landmarks;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Handles the tracker commands, delaying them until the tracker is ready.
 */
public class TrackerCommandHandler implements Detachable2,
      EventListener {

   // System data.
   // ------------

   /** The application context. */
   private final AppContext appContext;

   /** The recorder. */
   private final TrackRecorder recorder;

   /** The recorder events. */
   private final RemoteTaskAllEvents trackerEvents;

   /** The command listener. */
   private final CommandEvents commandSource;

   // Events.
   // -------

   /** The delayed commands. */
   private ArrayList delayedCommands;

   // Constructors.
   // =============

   /**
    * Instantiates a new tracker command handler.
    * 
    * @param $appContext
    *           the app context
    * @param $controller
    *           the $controller
    */
   public TrackerCommandHandler(AppContext $appContext,
            TrackerController $controller) {
      super();

      // Delayed events are created on demand.
      delayedCommands = null;

      // System data.
      appContext = $appContext;
      recorder = $controller.getRecorder();
      trackerEvents = recorder.getEvents();
      commandSource = appContext.getCommands().getEvents();

      // Register event listeners.
      trackerEvents.taskReadyEvent.addListener(this);
      // Commands arrive through handleEvent at priority 50. taskReadyEvent replays any commands
      // queued before the recorder was ready.
      commandSource.commandReceived.addListener(this,
               50);
   }

   // Command handler.
   // ================

   /**
    * Start tracker.
    * 
    * @return true, if successful
    */
   private boolean startTracker() {
      boolean result = true;
      // Starts only when not already recording and canStart allows it. Otherwise an error naming
      // TRACKER_START is shown and false is returned.
      if (!recorder.isRecording() && recorder.canStart()) {
         recorder.start(appContext.getHost(), true);
         Messages.show(appContext.getHost(),
                  Resources.getString(ResourceIds.geolocation_submenu_tracker)
                           + StringUtils.SEPARATOR
                           + Resources
                                    .getString(ResourceIds.core_button_start));
      } else {
         Messages
                  .showError(
                           appContext.getHost(),
                           Resources
                                    .getText(
                                             ResourceIds.core_toolkit_error_action_failed_s_1p,
                                             new Object[] { "TRACKER_START" }));
         result = false;
      }

      return result;
   }

   /**
    * Resume tracker.
    * 
    * @return true, if successful
    */
   private boolean resumeTracker() {
      boolean result = true;
      // Same conditions as startTracker, but the recorder resumes instead of starting.
      if (!recorder.isRecording() && recorder.canStart()) {
         recorder.resume(appContext.getHost());
         Messages.show(appContext.getHost(),
                  Resources.getString(ResourceIds.geolocation_submenu_tracker)
                           + StringUtils.SEPARATOR
                           + Resources
                                    .getString(ResourceIds.core_button_resume));
      } else {
         Messages
                  .showError(
                           appContext.getHost(),
                           Resources
                                    .getText(
                                             ResourceIds.core_toolkit_error_action_failed_s_1p,
                                             new Object[] { "TRACKER_RESUME" }));
         result = false;
      }

      return result;
   }

   /**
    * Stop tracker.
    * 
    * @return true, if successful
    */
   private boolean stopTracker() {
      boolean result = true;
      // Stops only while recording; otherwise an error is shown and false is returned.
      if (recorder.isRecording()) {
         recorder.stop();
         Messages.show(appContext.getHost(),
                  Resources.getString(ResourceIds.geolocation_submenu_tracker)
                           + StringUtils.SEPARATOR
                           + Resources
                                    .getString(ResourceIds.core_button_stop));
      } else {
         Messages.showError(appContext.getHost(),
                  Resources.getText(ResourceIds.core_toolkit_error_action_failed_s_1p,
                           new Object[] { "TRACKER_STOP" }));
         result = false;
      }

      return result;
   }

   /**
    * Adds the waypoint.
    * 
    * @param $intent
    *           the intent
    * @return true, if successful
    */
   private boolean addWaypointFromIntent(Intent $intent) {
      boolean result = true;
      // Needs both an active recording and a position. Either one missing leads to the error
      // message and false.
      if (recorder.isRecording()) {
         GeoFix position = recorder.getPosition();
         if (position != null) {
            // Create a waypoint label and read text from Intent, if specified.
            Label label = new Label();
            // The optional "name" extra becomes the waypoint name; without it the label keeps no
            // name.
            if ($intent.hasExtra("name"))
               label.setName($intent.getStringExtra("name"));
            // Read device orientation from appContext.
            float bearing = Compass
                  .getAzimuth(appContext);
            if (!Float.isNaN(bearing))
               label.putFloat("heading", bearing);
            // Create waypoint without a waypoint dialog.
            CacheEntry waypoint = new CacheEntry(position, label);
            // Just commit the waypoint to the current trace.
            recorder.addWaypoint(waypoint);
            // Display a message.
            Messages.show(appContext.getHost(), Resources.getString(ResourceIds.landmarks_explorer_name_waypoint)
                  + StringUtils.SEPARATOR
                  + Resources.getString(ResourceIds.core_toolkit_success));
            // result is still true here.
            return result;
         }
      }

      Messages.showError(appContext.getHost(),
         Resources.getText(ResourceIds.core_toolkit_error_action_failed_s_1p,
            new Object[] { "TRACKER_ADD_WAYPOINT" }));
      return false;
   }

   /**
    * Queues a command, as the tracker is not ready yet.
    * 
    * @param $intent
    *           the intent
    * @return true, if successful
    */
   private boolean queueCommand(Intent $intent) {
      Log.debug(this, "tracker not ready, adding delayed command...");
      // The list is created on the first queued command. Queuing counts as handled and returns
      // true.
      if (delayedCommands == null)
         delayedCommands = new ArrayList();
      delayedCommands.add($intent);
      return true;
   }

   /**
    * Run delayed commands.
    */
   private void runDelayedCommands() {
      if (delayedCommands != null) {
         Log.debug(this, "tracker now ready, running delayed commands...");
         // Each intent goes through dispatchCommand again, with the action read back from the
         // intent.
         for (Intent intent : (ArrayList<Intent>) delayedCommands) {
            String action = BundleControl.getAction(appContext.getContext(),
               intent);
            dispatchCommand(action, intent);
         }
         // Cleared and dropped, so a later queue starts with a new list.
         delayedCommands.clear();
         delayedCommands = null;
      }
   }

   /**
    * Checks if the tracker is ready.
    * 
    * @return true, if is tracker ready
    */
   private boolean isTrackerReady() {
      return recorder.isReady();
   }

   /**
    * Dispatch command.
    * 
    * @param $action
    *           the action
    * @param $intent
    *           the intent
    * @return true, if the command was handled
    */
   private boolean dispatchCommand(String $action, Intent $intent) {
      // Unknown actions stay false, meaning not handled.
      boolean result = false;

      // Process each intent type.
      if (StringUtils.areEqual($action, "TRACKER_START")) {
         if (this.isTrackerReady())
            result = this.startTracker();
         else
            result = this.queueCommand($intent);
      } else if (StringUtils.areEqual($action, "TRACKER_RESUME")) {
         if (this.isTrackerReady())
            result = this.resumeTracker();
         else
            result = this.queueCommand($intent);
      } else if (StringUtils.areEqual($action, "TRACKER_STOP")
            || StringUtils.areEqual($action, "TRACKER_PAUSE")) {
         // TRACKER_PAUSE is handled exactly like TRACKER_STOP.
         if (this.isTrackerReady())
            result = this.stopTracker();
         else
            result = this.queueCommand($intent);
      } else if (StringUtils.areEqual($action, "TRACKER_ADD_WAYPOINT")) {
         if (this.isTrackerReady())
            result = this.addWaypointFromIntent($intent);
         else
            result = this.queueCommand($intent);
      }

      return result;
   }

   // Event listeners.
   // ================

   @Override
   public boolean handleEvent(EventKey $key,
            EventData $data) {
      // Argument 0 is the action name and argument 1 the intent.
      if ($key == commandSource.commandReceived)
         return dispatchCommand($data.getArg0(String.class), $data
               .getArg1(Intent.class));
      return false;
   }

   @Override
   public void onEvent(EventKey $key, EventData $data) {
      // Run the delayed commands once the tracker is ready.
      if ($key == trackerEvents.taskReadyEvent)
         runDelayedCommands();
   }
}
