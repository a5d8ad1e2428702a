package app.landmarks;

import java.util.ArrayList;

/**
 * Builds the Proximity item list when the landmarks place is displayed.
 */
public class ProximityGroupBuilder implements EventListener {

   // Static attributes.
   // ------------------

   /** The group size from which a top-level group is listed as one item. */
   private static final int groupDisplayCount = AppServices.settings
            .getInt("landmarks.proximity.group_display_nb", 5);

   /** The context. */
   private final HostContext context;

   // System data.
   // ------------

   /** The event bus. */
   private final FeatureSet eventsService;

   // Local data.
   // -----------

   /** The controller. */
   private final ProximityController controller;

   /** The data source. */
   private final PlaceDataSource dataSource;

   // Data source events.
   // -------------------

   /** The data events. */
   private final DataSourceEvents eventsHandler;

   /** The place manager. */
   private final PlaceChangeEvents placeManager;

   // Constructors.
   // =============

   /**
    * Instantiates a new proximity group builder.
    * 
    * @param $context
    *           the context
    * @param $controller
    *           the controller
    * @param $eventBus
    *           the event bus
    * @param $dataSource
    *           the data source
    */
   public ProximityGroupBuilder(HostContext $context,
            ProximityController $controller, FeatureSet $eventBus,
            PlaceDataSource $dataSource) {
      super();

      // Save local references.
      context = $context;
      eventsService = $eventBus;
      controller = $controller;
      dataSource = $dataSource;

      // Capture data source events.
      eventsHandler = dataSource.getEventsHandler();
      // Place events come from the data source's own place manager, not from the controller's
      // workspaces.
      placeManager = dataSource.getPlaceManager().getEvents();

      // Register event listeners.
      registerListeners();
   }

   // Event utilities.
   // ================

   /**
    * Register listeners.
    */
   private void registerListeners() {
      // Every key registered here must also be removed in unregisterListeners.
      placeManager.placeChanged
               .addListener(this, 10);
      eventsHandler.opened.addListener(
               this);
      eventsHandler.changed.addListener(this);
      eventsHandler.closed
               .addListener(this);
      controller.getStateHolder().proximityAlertsModified.addListener(this);
   }

   /**
    * Unregister listeners.
    */
   private void unregisterListeners() {
      // Called on closed, so this builder reacts to nothing once its data source closes. A new
      // builder is created on each listCreated.
      placeManager.placeChanged.removeListener(this);
      eventsHandler.opened.removeListener(this);
      eventsHandler.changed.removeListener(this);
      eventsHandler.closed.removeListener(this);
      controller.getStateHolder().proximityAlertsModified.removeListener(this);
   }

   // Data source.
   // ============

   /**
    * Builds the groups.
    * 
    * @param $consumer
    *           the consumer
    */
   private void buildGroups(PlaceManager $consumer) {
      // Get the active handler.
      ProximityHandler handler = controller.getHandler();
      // With no handler, or an empty one, no list is set and the consumer keeps its current list.
      if ((handler == null) || !handler.getContent().hasItems())
         return;

      // Create all decorator landmarks.
      ArrayList items = new ArrayList();
      for (LandmarkGroup group : (ArrayList<LandmarkGroup>) handler.getContent()
               .getGroups()) {
         // Nested groups always appear as one group item.
         if (group.getParent() == null) {
            // A top-level group with at least groupDisplayCount entries shows as one group item;
            // smaller ones are flattened into their items. With the default of 5, a group of 4
            // adds 4 items and a group of 5 adds a single group item.
            if (group.size() >= groupDisplayCount) {
               items.add(ProximityGroupItem.of(handler, group));
               continue;
            } else
               for (CacheEntry item : (Iterable<CacheEntry>) group.getItems())
                  items.add(ProximityLandmark.obtain(handler, (ProximityItem) item));
         } else
            items.add(ProximityGroupItem.of(handler, group));
      }
      // Create item list.
      ItemTable items2 = ItemTable.create(eventsService, items,
               Resources
                        .getString(ResourceIds.landmarks_explorer_category_proximities));

      // The data source's sorter orders the built list.
      ProximityItemList list = new ProximityItemList(context, handler,
               eventsService, dataSource, items2, dataSource.getSorter());
      $consumer.setList(list);
   }

   // Event handlers.
   // ===============

   @Override
   public void onEvent(EventKey $key, EventData $data) {
      if (($key == eventsHandler.closed)) {
         // The data control is being deactivated.
         unregisterListeners();
      } else if ($key == controller.getStateHolder().proximityAlertsModified) {
         // The alerts changed (added, edited, enabled, deleted): the data source tells its consumer.
         EventRegistry.fire(eventsHandler.changed);
      } else if ($key == placeManager.placeChanged) {
         Log.error(this, "onPlaceChanged");
         Place place = $data.getFirst();
         // Only a LandmarksPlace triggers the build; other places are ignored.
         if (!(place instanceof LandmarksPlace))
            return;
         buildGroups(dataSource.getPlaceManager());
      }
   }
}
