package app.landmarks;

import java.util.ArrayList;

/**
 * The Class ProximityDeleteTask.
 */
class ProximityDeleteTask extends BackgroundTask {

   /** The item list. */
   final ProximityItemList itemList;

   /** The items. */
   private final ArrayList items;

   /**
    * Instantiates a new proximity delete task.
    * 
    * @param $itemList
    *           the item list
    * @param $source
    *           the source
    * @param $items
    *           the items
    */
   ProximityDeleteTask(ProximityItemList $itemList, Object $source,
            ArrayList $items) {
      super($source);
      itemList = $itemList;
      items = $items;
   }

   @Override
   public void execute() {
      // Deletes the list captured when the command was built, not the current selection.
      itemList.deleteItems(items);
   }
}
