/*
 * Handles a click that adds the clicked item's landmark as a proximity alert through the
 * controller's feature, then closes the item's action dialog.
 */
package app.landmarks;

class ProximityAddAction extends BaseClickListener {

   final ProximityController controller;
   private final ItemActionsView item;
   /** The clicked item. */
   private final ListItem clickedItem;

   ProximityAddAction(ProximityController $controller, Object $source,
            ItemActionsView $group, ListItem $item) {
      super($source);
      controller = $controller;
      item = $group;
      clickedItem = $item;
   }

   @Override
   public void onClick(Object $host, int $id) {
      controller.groupActions.addProximity(item.getHost(), clickedItem.getLandmark());
      // Runs only after the add returns, so an exception there leaves the dialog open.
      item.getDialog().dismiss();
   }
}
