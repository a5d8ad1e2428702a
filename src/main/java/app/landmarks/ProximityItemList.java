package app.landmarks;

import java.util.ArrayList;

/**
 * The Class ProximityItemList.
 */
public class ProximityItemList extends ItemListView {

   // Application data.
   // -----------------

   /** The Proximity Landmark Group handler. */
   private final ProximityHandler handler;

   // Constructors.
   // =============

   /**
    * Creates a new ProximityItemList object.
    * 
    * @param $context
    *           the context
    * @param $handler
    *           the handler
    * @param $eventBus
    *           the event bus
    * @param $dataSource
    *           the data source
    * @param $elements
    *           the items
    * @param $sorter
    *           the sorter
    */
   public ProximityItemList(HostContext $context,
            ProximityHandler $handler, FeatureSet $eventBus, PlaceDataSource $dataSource,
            ItemCollection $elements, ItemSorter $sorter) {
      super($context, $eventBus, $dataSource, $elements, $sorter);

      // Save local attributes.
      handler = $handler;
   }

   // Geolocation state.
   // ==================

   @Override
   public CharSequence getStatusMessage() {
      // Check is geolocation is active.
      if (!handler.isGeolocationActive())
         return Resources
                  .getString(ResourceIds.geolocation_state_not_active);

      // No message is displayed while high-accuracy mode is active.
      if (handler.isHighAccuracy())
         return null;

      // Reached only when geolocation is active but not in high-accuracy mode.
      return Resources
               .getString(ResourceIds.geolocation_info_high_accuracy_disable_s);
   }

   // Item list rendering.
   // ====================

   @Override
   public void setSelected(int $index, boolean $selected) {
      // Passes straight to the selection model without any other bookkeeping.
      this.selection.setSelected($index, $selected);
   }

   @SuppressWarnings("rawtypes")
   @Override
   protected void addCommands(BaseMenuView $result,
            ItemCollection $items) {
      // Collect all selected elements.
      ArrayList selected = collectSelected($items);

      // Exit if no element is selected.
      if (selected.size() <= 0)
         return;

      // Add the group commands.
      ProximityDeleteClickListener deleteExecutor = new ProximityDeleteClickListener(
               this, selected);
      // Both branches add the same command id, icon, order 100 and executor. Only the label
      // differs: the "all" form when every item is selected, otherwise the "selected" form.
      if (selected.size() == $items.size()) {
         // Create delete all items command.
         $result
                  .addItem(
                           ResourceIds.core_button_delete,
                           Resources
                                    .getAllLabel(ResourceIds.core_button_delete),
                           DrawableIds.app_action_delete_24, deleteExecutor)
                  .setOrder(100).setColor(
                           ColorIds.atk_framework_group_delete);
      } else {
         // Create delete selected items command.
         $result
                  .addItem(
                           ResourceIds.core_button_delete,
                           Resources
                                    .getSelectedLabel(ResourceIds.core_button_delete),
                           DrawableIds.app_action_delete_24, deleteExecutor)
                  .setOrder(100).setColor(
                           ColorIds.atk_framework_group_delete);
      }
   }

   /**
    * Collect the selected elements from a table of items.
    * 
    * @param $items
    *           the items
    * @return the selected elements
    */
   private ArrayList collectSelected(ItemCollection $items) {
      ArrayList result = new ArrayList();
      for (int i = 0; i < $items.size(); i++) {
         Object item;
         // An item whose selection check or lookup throws is logged and skipped, so the result can
         // hold fewer items than were selected.
         try {
            // Check if this element is selected.
            if (!$items.isSelected(i))
               continue;
            // Get next element.
            item = $items.getItem(this.host, i);
            result.add(item);
         } catch (Throwable t) {
            Log.error(this, t, "doDecorateItemAt");
         }
      }
      return result;
   }

   /**
    * Delete with confirmation.
    * 
    * @param $items
    *           the items
    */
   void deleteWithProgress(ArrayList $items) {
      ProximityDeleteTask deleteTask = new ProximityDeleteTask(this, this,
               $items);
      // Nothing is deleted here. The task runs only through the confirmation dialog, which is
      // given the item count.
      DialogFactory.confirmDeleteItems(this.host, deleteTask, $items
               .size());
   }

   /**
    * Delete elements from the landmark collection.
    * 
    * @param $items
    *           the items
    */
   void deleteItems(ArrayList $items) {
      // Called from ProximityDeleteTask once the deletion is confirmed.
      handler.deleteItems(this.host, $items);
   }
}
