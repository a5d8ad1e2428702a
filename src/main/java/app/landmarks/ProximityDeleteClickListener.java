package app.landmarks;

import java.util.ArrayList;

/**
 * Click listener of the Proximity delete command.
 */
class ProximityDeleteClickListener implements ClickListener {

   /** The item list. */
   final ProximityItemList itemList;

   /** The items. */
   private final ArrayList items;

   /**
    * Instantiates a new proximity delete click listener.
    * 
    * @param $itemList
    *           the item list
    * @param $items
    *           the items
    */
   ProximityDeleteClickListener(ProximityItemList $itemList,
            ArrayList $items) {
      super();
      itemList = $itemList;
      items = $items;
   }

   @Override
   public void onClick_UIT(Object $source, int $objectId) {
      // Only the delete command id reacts. The items are those selected when the menu was built.
      if ($objectId == ResourceIds.core_button_delete)
         // Execute delete action.
         itemList.deleteWithProgress(items);
   }
}
