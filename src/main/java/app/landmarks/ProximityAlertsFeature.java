/*
 * Adds the "create proximity alert" entry to the tools category of the route screen's menu and
 * runs the flows that create an alert from a source or from an area. It waits for uiCreated to
 * find the menu item list, then listens for its primary event to add the entry. Each create flow
 * checks access, then opens a ProximityEditDialog whose click task builds the item and hands it to
 * the controller.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

public class ProximityAlertsFeature implements EventListener
{
    //############################################################################################################
    private static final int PROXIMITY_CATEGORY = StringUtils.toCode("CRPA");
    
    final AppContext context;
    private final ProximityStore proximityStore;
    final ProximityController controller;
    /**
     * Stays null until uiCreated arrives, so the primaryEvent branch in onEvent can only match
     * after that.
     */
    private MenuItemList selectionEvents;
    
    //############################################################################################################
    public ProximityAlertsFeature(AppContext context, ProximityController controller)
    {
        this.context = context;
        proximityStore = this.context.getProximityStore();
        this.controller = controller;
        
        // The screen, whose menu this adds to, is built at uiCreated, after the features start.
        this.context.getEventSource().uiCreated.addListener(this);
    }
    
    public void addProximity(HostContext activity, ProximityItemSource source)
    {
        try
        {
            // A ServiceException from the access check is swallowed below, so no dialog opens and
            // nothing is reported.
            proximityStore.requireAccess(activity);
            {
                ProximityCreateTask clickTask = new ProximityCreateTask(this, this, source);
                
                // No name field is shown here; the target check box appears only for a
                // ProximityLandmarkSource.
                new ProximityEditDialog(activity, controller.getProximityCategory(), context.getSettings().getPreferences(),
                        clickTask, false, source instanceof ProximityLandmarkSource).show();
            }
        }catch (ServiceException ignored){}
    }
    
    public void addProximityFromArea(HostContext activity, MapLocation area)
    {
        try
        {
            // This flow checks access through the context variant, and its dialog always shows
            // both the name field and the target check box.
            proximityStore.requireContextAccess(activity.getContext());
            {
                ProximityCreateFromAreaTask clickTask = new ProximityCreateFromAreaTask(this, this, area);
                
                new ProximityEditDialog(activity, controller.getProximityCategory(), context.getSettings().getPreferences(),
                        clickTask, true, true).show();
            }
        }catch (ServiceException ignored){}
    }
    
    private void addMenuItem(CategoryGroup menuGroup)
    {
        // Groups that do not accept items are skipped, and no listener or icon is created for
        // them.
        if (menuGroup.canAddItems())
        {
            ProximityMenuListener listener = new ProximityMenuListener(this, menuGroup);
            
            // A locked store uses the icon combined with the limited-access overlay, while an
            // unlocked one uses the plain icon; the entry is added either way.
            Drawable icon = proximityStore.isUnlocked() ?
                    ResourceDrawables.getDrawable(DrawableIds.landmarks_explorer_cell_proximity_36) :
                    LandmarkIcons.get(DrawableIds.landmarks_explorer_cell_proximity_36,
                        DrawableIds.core_explorer_cell_limited_overlay_36);
            
            menuGroup.add(ResourceIds.landmarks_create_dialog_category_tools,
                    ActionProvider.create(PROXIMITY_CATEGORY,
                    ResourceIds.landmarks_explorer_name_proximity,
                    ResourceIds.landmarks_create_proximity_desc,
                    icon, listener));
        }
    }
    
    //############################################################################################################
    @Override
    public void onEvent(EventKey event, EventData args)
    {
        if (event == context.getEventSource().uiCreated)
        {
            // The listener is registered with a priority argument of 70.
            selectionEvents = context.getScreenUi().getRouteState().getMenuItems();
            selectionEvents.primaryEvent.addListener(this, 70);
        }
        
        else if (event == selectionEvents.primaryEvent)
        {
            //
            // Add the proximity item to the tools category
            
            CategoryGroup selectionParent = args.getFirst(CategoryGroup.class);
            
            // The CategoryGroup comes from the event's first argument.
            addMenuItem(selectionParent);
        }
    }
    
    //############################################################################################################
}
