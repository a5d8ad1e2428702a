package app.landmarks;

import android.content.Intent;

import net.zenvaro.services.agent.ServiceAgent;

/**
 * The Class TrackerController.
 */
public class TrackerController implements ClickListener,
      AttachableFeature, Detachable2,
      EventListener {

   /** The create waypoints on path. */
   public static final boolean createWaypointsOnPath = AppServices.settings
            .getBoolean("tracker.create_waypoints_on_path", false);

   // System data.
   // ------------

   /** The event bus. */
   private final FeatureSet eventsService;

   /** The menu module. */
   private final MenuModule settings;

   /** The application context. */
   private final AppContext appContext;

   /** The settings. */
   private final Settings2 placeEvents;

   /** The location events. */
   private final ScreenEvents gpsProvider;

   /** The track recorder controller. */
   private final TrackRecorder recorderController;

   /** Adds waypoints to the recorded track (the panel's Waypoint menu). */
   private final WaypointCreator waypointCreator;

   // Events.
   // ------

   /** The local state. */
   private final TrackerState recorderState;

   /** The recorder events. */
   private final RemoteTaskAllEvents trackerEvents;

   // UI components.
   // --------------

   /** The tracker view. */
   private final TrackerMenu trackerView;

   /** The menu item. */
   private final CheckableMenuItem trackerMenuItem;

   /** The menu group. */
   private final BadgeCount trackerMenuGroup;

   /** The panel. */
   private TrackerDashboard dashboardPanel;

   // Utility classes.
   // ----------------

   /** The recorder controls. */
   private TrackerOverlay pathRecorder;

   /**
    * Instantiates a new track recorder controller.
    * 
    * @param $appContext
    *           the app context
    */
   public TrackerController(AppContext $appContext) {
      // UI components.
      recorderState = new TrackerState();
      // Declared further down. Stays null until the recorder reports a state other than 1.
      activeTracker = null;
      pathRecorder = null;
      dashboardPanel = null;

      // Capture host services and feature set.
      eventsService = (FeatureSet) $appContext.getModules().get(2);
      // Modules are read by position, the same layout as ProximityController: index 2 is the
      // FeatureSet, index 3 the MenuModule.
      settings = (MenuModule) $appContext.getModules().get(3);
      appContext = $appContext;
      placeEvents = appContext.getSettings();
      gpsProvider = appContext.getLocationServices().getEvents();

      // Create the track recorder.
      recorderController = new TrackRecorder($appContext, this, settings,
               eventsService);
      // Taken here so onAttach can listen to the recorder's state changes.
      trackerEvents = recorderController.getEvents();
      waypointCreator = new WaypointCreator($appContext, recorderController);
      // The command handler calls getRecorder(), so it must be created after recorderController is
      // assigned.
      new TrackerCommandHandler(appContext, this);

      new TrackerMapFeature(eventsService, recorderController);

      // Create the Track Record menu options group.
      trackerView = new TrackerMenu($appContext, this, recorderController, settings
               .getMenuBar());

      // Create track recorder menu.
      trackerMenuItem = new CheckableMenuItem(
               ResourceIds.geolocation_submenu_tracker_information);
      trackerMenuGroup = new BadgeCount(trackerView, 2);
      MenuBar menu = settings.getMenuBar();
      menu.getToolsMenu().addChildAt(trackerView, 1);
      menu.getOptionsMenu().addChildAt(trackerMenuItem, 50);

      // Initialize the track files storage, if available.
      TrackFiles dataStore = $appContext.getModules().find(TrackFiles.class);
      // TrackFiles is optional; without it, storage is not initialized.
      if (dataStore != null)
         dataStore.init();
   }

   /**
    * Creates the factory.
    * 
    * @param $appContext
    *           the app context
    * @return the feature descriptor
    */
   public static FeatureFactoryBase createFactory(AppContext $appContext) {
      TrackerControllerFactory result = new TrackerControllerFactory(
               $appContext, 8,
               ResourceIds.geolocation_submenu_tracker, $appContext);
      return result.dependsOn(MenuModule.MODULE_ID);
   }

   @Override
   public void onStart(GeocodeQuery $query) {
      // The initial recording flag follows whether location services are enabled. The check item
      // stays hidden until handleMenuAction opens a tracker panel.
      recorderState.setRecording(appContext.getLocationServices().isEnabled());
      trackerMenuItem.setChecked(recorderState.isRecording())
               .setClickListener(this).setVisible(false);
      placeEvents.intentReceived.addListener(this);
      gpsProvider.locationLost.addListener(this);
      gpsProvider.locationChanged.addListener(this);
      trackerEvents.taskStateChangedEvent.addListener(this);
      // TrackFilesFeature is created only when the optional module is present.
      TrackFiles trackFiles = appContext.getModules().find(TrackFiles.class);
      if (trackFiles != null)
         new TrackFilesFeature(appContext, this, trackFiles);
   }

   /**
    * Gets the track recorder state listener.
    * 
    * @return the track recorder state listener
    */
   public TrackerState getRecorderState() {
      return recorderState;
   }

   /**
    * Shows the track record information panel.
    * 
    * @param $host context
    * @param $device the device
    */
   public void showTrackerInfo(HostContext $host, TrackDevice $device) {
      eventsService.getDeviceInfo().show($host, $device);
   }

   /**
    * Shows the track records card.
    * 
    * @param $host context
    */
   public void showTrackerCard(HostContext $host) {
      AppConfig config = appContext.getModules().find(AppConfig.class);
      // Without AppConfig an error message is shown instead of opening the browser.
      if (config != null) {
         StorageFolder parent = StorageFolders
                  .get(true);
         FolderPlaceItem enumerator = new FolderPlaceItem(parent, config
                  .getRoot());
         eventsService.getExplorer().openExplorer($host, enumerator);
      } else
         Messages.showError($host, Resources
                  .getString(ResourceIds.core_toolkit_error_occured_s));
   }

   /**
    * Shows the track recorder dashboard.
    */
   public void showDashboard() {
      // Created on first use and reused afterwards. After clearDashboard, the next call creates a
      // new panel.
      if (dashboardPanel == null)
         dashboardPanel = new TrackerDashboard(appContext, this,
                  eventsService);
      dashboardPanel.show();
   }

   /**
    * Forgets the dashboard.
    */
   public void clearDashboard() {
      // Only drops the reference; the panel itself is not closed here.
      dashboardPanel = null;
   }

   /**
    * Gets the recorder controls.
    * 
    * @return the recorderControls
    */
   public TrackRecorder getRecorder() {
      return recorderController;
   }

   /** Adds waypoints to the recorded track (the panel's Waypoint menu). */
   public WaypointCreator getWaypointCreator() {
      return waypointCreator;
   }

   // Recorder interface.
   // ==========================

   /**
    * Handle menu actions.
    * 
    * @param $state
    *           this is the new state
    */
   private void handleMenuAction(int $state) {

      // State 1 closes an open panel; any other state opens one if none exists. A repeated state
      // changes nothing except the menu refresh.
      if ($state == 1) {
         if (activeTracker != null) {
            // Destroy the active tracker feature.
            activeTracker = Refs
                     .release(activeTracker);
            // The check item, overlay and badge follow the panel: they are hidden or removed when
            // it closes.
            trackerMenuItem.setVisible(false);
            updateRecorderWindow(false);
            // Hide the tracker badge.
            settings.getMenuBar().hideBadge(trackerMenuGroup);
         }
      } else if (activeTracker == null) {
         // Create a new tracker feature.
         activeTracker = new TrackerPanel(appContext,
                  eventsService, this);
         activeTracker.open();
         trackerMenuItem.setVisible(true);
         // The overlay starts only if the recording flag is also set.
         updateRecorderWindow(true);
         // Show the tracker badge.
         settings.getMenuBar().showBadge(trackerMenuGroup);
      }

      // Refresh the menu views.
      trackerView.refresh();
   }

   /**
    * Creates or removes the recorder overlay.
    * 
    * @param $activate
    *           the activate
    */
   private void updateRecorderWindow(boolean $activate) {
      // The overlay exists only while activated and recording. It is created and started once, and
      // released in every other case.
      if ($activate && recorderState.isRecording()) {
         if (pathRecorder == null) {
            pathRecorder = new TrackerOverlay(appContext.getScreenUi(),
                     recorderController);
            pathRecorder.start();
         }
      } else if (pathRecorder != null) {
         pathRecorder = Refs.release(pathRecorder);
      }
   }

   // Active feature.
   // ---------------

   /** The active (or visible) tracker. */
   private TrackerPanel activeTracker;

   // Event listeners.
   // ----------------

   /**
    * Sets the recording.
    * 
    * @param $active
    *           the active
    */
   private void setRecording(boolean $active) {
      // Acts only on a change. updateRecorderWindow(true) then creates or releases the overlay
      // according to the new flag.
      if (recorderState.isRecording() != $active) {
         // Change the recording state.
         recorderState.setRecording($active);
         updateRecorderWindow(true);
      }
   }

   /**
    * Only the check menu item toggles recording; its checked state becomes the recording flag.
    */
   @Override
   public void onClick_UIT(Object $source, int $objectId) {
      // Process track enabled event.
      if ($source == trackerMenuItem)
         setRecording(trackerMenuItem.isChecked());
   }

   @Override
   public boolean handleEvent(EventKey $key,
            EventData $data) {
      // Process the Display Dashboard intent.
      if ($key == placeEvents.intentReceived) {
         Intent intent = $data.<Intent> getFirst();
         // Only the dashboard intent is consumed with true; every other intent returns false.
         if (StringUtils.areEqual(intent.getAction(),
                  ServiceAgent
                           .getAction(appContext.getContext(), "DISPLAY_DASHBOARD"))) {
            // Case: Display Dashboard intent was broadcast.
            if (appContext.getScreenUi().getMapView().isReady()) {
               // Case: The view is ready.
               Log.debug(this, "DISPLAY_DASHBOARD: displaying track recorder details");
               showDashboard();
            } else {
               // Case: The view is not ready yet. Listen to
               // view ready event.
               Log.debug(this, "DISPLAY_DASHBOARD: view not ready yet, displaying track recorder details later");
               // When the map view is not ready, onEvent shows the dashboard once the ready event
               // arrives.
               appContext.getScreenUi().getMapView().getEvents().afterViewInitialized
                        .addListener(this);
            }
            return true;
         }
         return false;
      }
      return false;
   }

   @Override
   public void onEvent(EventKey $key, EventData $data) {
      // Recorder state changed.
      if ($key == trackerEvents.taskStateChangedEvent){
         // Every recorder state change goes through handleMenuAction to open or close the panel.
         handleMenuAction(recorderController.getState());
      }

      // Update geolocation fix.
      else if ($key == gpsProvider.locationChanged) {
         GeoFix attrs = $data.<GeoFix> getFirst();
         String provider = $data.<String> getSecond();
         // The fix and its provider name are passed on unchanged.
         recorderState.locationChanged(attrs, provider);
      } else if ($key == gpsProvider.locationLost) {
         GeoFix attrs = $data.<GeoFix> getFirst();
         recorderState.locationLost(attrs);
      }

      // Display dashboard once the view is ready.
      else if ($key == appContext.getScreenUi().getMapView().getEvents().afterViewInitialized)
         showDashboard();
   }
}
