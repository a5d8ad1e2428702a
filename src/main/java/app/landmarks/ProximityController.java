package app.landmarks;

import java.io.File;

/**
 * The Class ProximityController. Maintains the Proximity Landmark Group, and
 * handles related UI.
 * 
 * @see ProximityHandler
 */
public class ProximityController implements AttachableFeature, Detachable2,
      EventListener {

   // Feature and host services.
   // --------------------------

   /** The event bus. */
   private final FeatureSet eventBus;

   /** The menu module. */
   private final MenuModule dataStore;

   /** The application context. */
   private final AppContext appContext;

   /** The settings. */
   private final Settings2 environment;

   /** The workspaces. */
   private final WorkspaceList placeData;

   /** The workspace events. */
   private final WorkspaceEvents placeManager;

   /** The view context. */
   private final HostEvents viewContext;

   /** The place listeners. */
   private final PlaceEvents placeEvents;

   // Events.
   // -------

   /** The state holder. */
   private final ProximityAlertsEvent stateHolder;
   /**
    * Package-private so ProximityAddAction can call addProximity on it from the item actions
    * dialog.
    */
   final ProximityAlertsFeature groupActions;

   // UI components.
   // --------------

   /** The Proximity Landmark Group. */
   private final PathRenderer proximityCategory;

   // Attributes.
   // -----------

   /** The handler for the Proximity Landmark Group. */
   private ProximityHandler handler;

   /** The item to show as the target once its handler exists. */
   private LandmarkItem displayPending;

   /**
    * Creates a new ProximityController object.
    * 
    * @param $appContext
    *           the application context
    */
   public ProximityController(AppContext $appContext) {
      // Created first so that onAttach can register on its proximityAlertsModified key.
      stateHolder = new ProximityAlertsEvent();
      // Stays null until a stored handler is loaded or the first item or group is opened, so every
      // use below checks for null first.
      handler = null;

      // Capture host services and feature set.
      eventBus = (FeatureSet) $appContext.getModules().get(2);
      // The modules list is read by position: index 2 must hold the FeatureSet and index 3 the
      // MenuModule, or these casts throw ClassCastException. TrackerController relies on the same
      // layout.
      dataStore = (MenuModule) $appContext.getModules().get(3);
      appContext = $appContext;
      environment = appContext.getSettings();
      placeData = appContext.getWorkspaces();
      placeManager = placeData.getEvents();
      viewContext = appContext.getHost().getEvents();
      placeEvents = eventBus.getPlaceEvents();

      // Built only after every service above is captured, since it receives this controller.
      groupActions = new ProximityAlertsFeature(appContext, this);

      // Create the Proximity Landmark Group.
      proximityCategory = new PathRenderer(appContext, appContext.getHost(),
               ResourceIds.landmarks_explorer_category_proximities,
               StringUtils.toCode("PRX"));

      // Create the Proximity feature.
      new ProximityFeature(appContext, groupActions);
   }

   /**
    * Creates the factory.
    * 
    * @param $appContext
    *           the application context
    * @return the feature descriptor
    */
   public static FeatureFactoryBase createFactory(AppContext $appContext) {
      // The application context is passed twice: once as the feature host and once as the context
      // that createFeature later builds the controller from.
      ProximityControllerFactory result = new ProximityControllerFactory(
               $appContext,
               ResourceIds.landmarks_explorer_category_proximities,
               $appContext);
      return result.dependsOn(FeatureSet.MODULE_ID);
   }

   @Override
   public void onStart(GeocodeQuery $query) {
      // proximityAlertsModified gets priority 101 and the other prioritized keys get 100. Changing
      // these numbers changes the order relative to other listeners on the same keys.
      stateHolder.proximityAlertsModified.addListener(this, 101);
      placeEvents.listCreated.addListener(this);
      placeEvents.itemActionsRequested.addListener(this);
      // listRequested is answered in handleEvent, which claims it only while a handler exists.
      placeEvents.listRequested.addListener(this);

      environment.categoryRequested.addListener(this, 100);

      viewContext.resumed.addListener(this, 100);
      viewContext.stopped.addListener(this);

      placeManager.changed.addListener(this);
      placeManager.switched.addListener(this);

      // This key is process-wide, unlike the other keys, which come from this controller's own
      // services.
      GlobalEvents.getInstance().objectChanged.addListener(this);
   }

   /**
    * Gets the state holder.
    * 
    * @return the stateHolder
    */
   public ProximityAlertsEvent getStateHolder() {
      return stateHolder;
   }

   /**
    * Gets the Proximity Landmark Group.
    * 
    * @return the proximity category
    */
   public PathRenderer getProximityCategory() {
      return proximityCategory;
   }

   /**
    * Opens a Proximity Landmark Item.
    * 
    * @param $target
    *           the Proximity Item
    * @param $displayHost
    *           the display host
    */
   public void openItem(LandmarkItem $target, boolean $displayHost) {
      // An existing handler takes the item directly. Otherwise a new handler is built from this
      // item once create permissions are granted.
      if (handler != null)
         handler.openItem($target);
      else
         createHandlerForItem($target);

      // With the permissions still asked for, there is no handler yet: the item shows once it
      // exists.
      if ($displayHost) {
         displayPending = $target;
         showPending();
      }
   }

   /**
    * Shows the pending item as the target, once there is a handler.
    */
   private void showPending() {
      if ((handler != null) && (displayPending != null)) {
         eventBus.getLandmarkDisplay().show(
                  ProximityLandmark.obtain(handler, (ProximityItem) displayPending));
         displayPending = null;
      }
   }

   /**
    * Opens a group.
    * 
    * @param $target
    *           the target
    */
   public void openGroup(LandmarkGroup $target) {
      // Same rule as openItem: an existing handler takes the group, otherwise one is built from it
      // after permissions.
      if (handler != null)
         handler.openGroup($target);
      else
         createHandlerForGroup($target);
   }

   /**
    * Gets the Proximity Landmark Item Group handler. May be null.
    * 
    * @return the handler
    */
   public ProximityHandler getHandler() {
      // Null while no handler is loaded. Callers such as ProximityGroupBuilder must check for
      // that.
      return handler;
   }

   /**
    * Creates the handler for an item.
    * 
    * @param $target
    *           the target
    */
   private void createHandlerForItem(LandmarkItem $target) {
      // The new handler starts from this single item.
      ProximityHandlerBuilder builder = new ProximityHandlerBuilder();
      builder.addItem($target);
      doCreateHandler(builder);
   }

   /**
    * Creates the handler for a group.
    * 
    * @param $target
    *           the group
    */
   private void createHandlerForGroup(LandmarkGroup $target) {
      ProximityHandlerBuilder builder = new ProximityHandlerBuilder();
      builder.addGroup($target);
      doCreateHandler(builder);
   }

   /**
    * This (UIT) method handles the _create routine.
    * 
    * @param $builder
    *           the builder
    */
   private void doCreateHandler(ProximityHandlerBuilder $builder) {
      Log.trace(this, "_doCreateHandler_UIT");
      ProximityCreateTask2 createTask = new ProximityCreateTask2(this, this,
               $builder);
      // The handler is not built here. The create task reaches doCreateHandlerWithPermissions only
      // when prepare passes it on.
      proximityCategory.prepare(appContext.getHost(), createTask);
   }

   /**
    * This (UIT) method is executed when create permissions have been
    * received.
    * 
    * @param $builder
    *           the handler builder
    */
   void doCreateHandlerWithPermissions(ProximityHandlerBuilder $builder) {
      Log.trace(this, "_doCreateHandlerWithPermissions_UIT");
      // The menu controller is reset before the new handler is built and force-updated.
      dataStore.getController().reset();
      // Create handler.
      doBuildHandler($builder, true);
   }

   /**
    * Builds the handler.
    * 
    * @param $builder
    *           the builder
    * @param $forceUpdate
    *           the force update
    */
   void doBuildHandler(ProximityHandlerBuilder $builder, boolean $forceUpdate) {
      Log.trace(this, "_doBuildHandler_UIT");
      // refresh and update(true) run only when forced. Handlers created by the user, or loaded on
      // a workspace switch, get them; one loaded for showCategory does not.
      if (handler != null)
         doDestroyHandler();
      handler = Lifecycle.attach(new ProximityHandler(appContext,
               this, $builder));
      if ($forceUpdate) {
         handler.refresh();
         handler.update(true);
      }
      showPending();
   }

   /**
    * Destroys the handler.
    */
   private void doDestroyHandler() {
      Log.trace(this, "_doDestroyHandler_UIT");
      // The value Refs.release returns is stored back, so later null checks see it rather than the
      // released instance.
      handler = Refs.release(handler);
   }

   /**
    * Show category.
    * 
    * @param $query
    *           the query
    */
   private void showCategory(GeocodeQuery $query) {
      // The title is set before loading, so it is shown even when no stored handler exists.
      $query.setTitle(Resources
               .getString(ResourceIds.landmarks_explorer_category_proximities));

      // Uses the current workspace without forcing an update.
      loadAndOpen(placeData.getCurrent(), false);
   }

   /**
    * Load and open handler for a Workspace.
    * 
    * @param $workspace
    *           the workspace
    * @param $forceUpdate
    *           the force update
    */
   private void loadAndOpen(Workspace $workspace,
            final boolean $forceUpdate) {
      // When no stored file is found, nothing is built and the handler is left as it is.
      ProximityHandlerBuilder handlerBuilder = findStoredHandler($workspace);
      if (handlerBuilder != null) {
         ProximityBuildTask loadTask = new ProximityBuildTask(this, this,
                  handlerBuilder, $forceUpdate);
         // The build runs as a task through TaskRunner.execute.
         TaskRunner.execute(loadTask);
      }
   }

   /**
    * Searches for a stored handler for the given Workspace.
    * 
    * @param $workspace
    *           the Workspace
    * @return the handler builder, or null
    */
   private ProximityHandlerBuilder findStoredHandler(Workspace $workspace) {
      // The first existing file wins, in this order: workspace file, default file, secondary file,
      // context file. The first two are loaded and the last two imported. Returns null when none
      // exists.
      ProximityHandlerBuilder result;

      // Check the Workspace file, then the default file, then the other
      // known files.
      File file = ProximityHandler.getWorkspaceFile($workspace);
      if (file.exists())
         result = ProximityHandlerFiles.load(file);
      else {
         file = ProximityHandler.getDefaultFile();
         if (file.exists())
            result = ProximityHandlerFiles.load(file);
         else {
            file = ProximityHandler.getSecondaryFile();
            if (file.exists())
               result = ProximityHandlerFiles.importFrom(file);
            else {
               file = ProximityHandler.getContextFile(appContext.getContext());
               result = file.exists() ? ProximityHandlerFiles.importFrom(file)
                        : null;
            }
         }
      }

      return result;
   }

   /**
    * Switch to a specific Workspace.
    * 
    * @param $oldFolder
    *           the old folder
    * @param $oldLocation
    *           the old location
    * @param $newFolder
    *           the new folder
    * @param $newLocation
    *           the new location
    */
   private void switchHandler(Workspace $oldFolder, Attributes $oldLocation,
            Workspace $newFolder, Attributes $newLocation) {
      // With a handler, it is moved to the new workspace and reloaded. Without one, a stored
      // handler is loaded with forceUpdate true. Either way the new workspace's set is read.
      if (handler != null) {
         handler.setWorkspace($newFolder);
         handler.reload(findStoredHandler($newFolder));
      } else
         loadAndOpen($newFolder, true);
   }

   /**
    * Adds the Add Proximity Landmark Item action. Ignored if the clicked item
    * is a Proximity Landmark or if it is not a Landmark decoration.
    * 
    * @param $group
    *           the group
    * @param $item
    *           the item
    */
   private void addProximityAction(ItemActionsView $group,
            ListItem $item) {
      // Proximity entries never get the action, so a proximity cannot be added to another
      // proximity.
      if (($item instanceof ProximityLandmark) || ($item instanceof ProximityGroupItem))
         return;
      // Only CacheEntry and LandmarkArea landmarks get the action; any other item is left without
      // it.
      if (($item.getLandmark() instanceof CacheEntry)
               || ($item.getLandmark() instanceof LandmarkArea)) {
         ProximityAddAction addAction = new ProximityAddAction(this,
                  this, $group, $item);
         $group.getActions().addItem(
                  ResourceIds.landmarks_explorer_name_proximity,
                  Resources.getText(ResourceIds.landmarks_explorer_name_proximity),
                  DrawableIds.app_action_alert_24, addAction);
      }
   }

   @Override
   public boolean handleEvent(EventKey $key,
            EventData $data) {
      // Returns true only for listRequested while a handler exists; every other case returns
      // false.
      if (($key == placeEvents.listRequested) && (handler != null))
         return true;
      return false;
   }

   @Override
   public void onEvent(EventKey $key, EventData $data) {
      if ($key == stateHolder.proximityAlertsModified) {
         // Destroy the handler once it holds nothing.
         if ((handler != null) && !handler.getContent().hasItems()) {
            doDestroyHandler();
         }
      } else if ($key == placeEvents.listCreated) {
         // Build the Proximity item list.
         new ProximityGroupBuilder(appContext.getHost(), this, eventBus, $data
                  .<PlaceDataSource> getArg0(PlaceDataSource.class));
      } else if ($key == placeEvents.itemActionsRequested) {
         // Add the Proximity action to the item actions.
         ItemView result = $data.getFirst();
         ListItem item = $data.getSecond();
         // Views that are not ItemActionsView are left unchanged.
         if (result instanceof ItemActionsView)
            addProximityAction((ItemActionsView) result, item);
      } else if ($key == placeManager.switched) {
         // Switch the Proximity Landmark Group to the Workspace.
         GeocodeQuery query = $data.getArg2(GeocodeQuery.class);
         query.setTitle(Resources
                  .getString(ResourceIds.landmarks_explorer_category_proximities));
         // Arguments 0 and 1 describe the old workspace, 4 and 5 the new one, and argument 2 is
         // the query.
         switchHandler($data.getArg0(Workspace.class), $data
                  .getArg1(Attributes.class), $data.getArg(4,
                  Workspace.class), $data.getArg(5, Attributes.class));
      } else if ($key == GlobalEvents.getInstance().objectChanged) {
         SharedObject changed = $data.<SharedObject> getArg0(SharedObject.class);
         ObjectUpdater.update(changed);
      } else if ($key == environment.categoryRequested) {
         // Show Proximity Landmark Group.
         showCategory($data.<GeocodeQuery> getArg0(GeocodeQuery.class));
      } else if ($key == viewContext.resumed) {
         // A resume refreshes only an existing handler and never creates one.
         if (handler != null)
            handler.refresh();
      } else if ($key == viewContext.stopped) {
         // Closing the host drops the handler. The next categoryRequested loads it again from
         // storage.
         if (handler != null)
            doDestroyHandler();
      }
   }
}
