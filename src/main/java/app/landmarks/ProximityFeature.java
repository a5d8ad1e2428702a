/*
 * Adds a proximity alert action to the explorer menu. When the actions are created it adds an item
 * tagged with LANDMARK_CATEGORY. When a menu for that category is requested it returns one entry
 * whose click starts alert creation for the selected source. Alert creation itself is delegated to
 * ProximityAlertsFeature.
 */
package app.landmarks;

/**
 * Creates feature controller to provide support for proximity-based geographic alerts.
 */
public class ProximityFeature implements EventListener
{
    //######################################################################################################################
    private static final int LANDMARK_CATEGORY = StringUtils.toCode("LCPA");
    
    private final ProximityAlertsFeature proximityFeature;
    private final AppContext context;
    private final ExplorerMenuEvents menuEvents;
    
    //######################################################################################################################
    public ProximityFeature(AppContext context, ProximityAlertsFeature proximityFeature)
    {
        this.context = context;
        this.proximityFeature = proximityFeature;
        menuEvents = this.context.getUi().getExplorerMenu();
        // Both listeners are registered in the constructor, so the feature is active as soon as it
        // exists.
        menuEvents.actionsCreated.addListener(this);
        menuEvents.menuRequested.addListener(this);
    }
    
    //######################################################################################################################
    final void createProximity()
    {
        // Uses the host and the UI's currently selected source at click time, not the source
        // current when the menu was built.
        proximityFeature.addProximity(this.context.getHost(), this.context.getUi().getSelectedSource());
    }
    
    //######################################################################################################################
    private void addExplorerAction(BaseMenuView actionList)
    {
        // No click listener is attached to this item; the clickable entry for the same category is
        // built in createLandmarkMenu.
        MenuItem observed = new MenuItem(LANDMARK_CATEGORY, Resources.getString(ResourceIds.landmarks_explorer_name_proximity),
                DrawableIds.app_action_alert_24, null);
        
        // Order 60100 positions the item among the explorer's other actions.
        observed.setOrder(60100);
        
        actionList.addItem(observed);
    }
    
    private MenuEntryWrapper createLandmarkMenu(ActionMenu menu)
    {
        ProximityAddListener listener = new ProximityAddListener(this, this);
        
        // The menu argument is not used; the entry uses the same category code, label and icon as
        // the action item.
        return new MenuEntryWrapper(new IconMenuItem2(LANDMARK_CATEGORY,
            Resources.getString(ResourceIds.landmarks_explorer_name_proximity),
            DrawableIds.app_action_alert_24).setClickListener(listener));
    }
    
    //######################################################################################################################
    @Override
    public void onEvent(EventKey event, EventData args)
    {
        if (event == menuEvents.actionsCreated)
            addExplorerAction(args.getFirst(BaseMenuView.class));
        
        else if (event == menuEvents.menuRequested)
        {
            ActionMenu menu = (ActionMenu)args.getFirst();
            
            // Only requests for LANDMARK_CATEGORY get a result; others are left for other
            // listeners.
            if (args.getSecond(Integer.class).intValue() == LANDMARK_CATEGORY)
                args.setResult(createLandmarkMenu(menu));
        }
    }
    
    //######################################################################################################################
}
