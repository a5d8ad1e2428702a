package app.landmarks;

import android.graphics.drawable.Drawable;

public class ProximityAlertsFeature implements EventListener
{
    //############################################################################################################
    private static final int PROXIMITY_CATEGORY = StringUtils.toId("CRPA");
    
    final AppContext context;
    private final ProximityStore proximityStore;
    final ProximityController controller;
    private final MenuItemList selectionEvents;
    
    //############################################################################################################
    public ProximityAlertsFeature(AppContext context, ProximityController controller)
    {
        this.context = context;
        proximityStore = this.context.getProximityStore();
        this.controller = controller;
        
        selectionEvents = this.context.getUi().getSelectionMenu().getEvents();
        // The menu listener is registered with priority 70 for the lifetime of this object.
        selectionEvents.menuCreated.addListener(this, 70);
    }
    
    public void addProximity(Activity2 activity, ProximityItemSource source)
    {
        try
        {
            // If access is refused, the ServiceException is swallowed and no dialog opens.
            proximityStore.requireAccess(activity);
            {
                ProximityCreateTask clickTask = new ProximityCreateTask(this, this, source);
                
                new ProximityEditDialog(activity, controller.getPathRenderer(), context.getSettings().getPreferences(),
                        clickTask, false, source instanceof ProximityLandmarkSource).show();
            }
        }catch (ServiceException ignored){}
    }
    
    public void addProximityFromArea(Activity2 activity, MapLocation area)
    {
        try
        {
            proximityStore.requireContextAccess(activity.getContext());
            {
                ProximityCreateFromAreaTask clickTask = new ProximityCreateFromAreaTask(this, this, area);
                
                // An area has no name of its own, so this dialog shows the name field and always
                // offers the target checkbox.
                new ProximityEditDialog(activity, controller.getPathRenderer(), context.getSettings().getPreferences(),
                        clickTask, true, true).show();
            }
        }catch (ServiceException ignored){}
    }
    
    private void addMenuItem(CategoryGroup menuGroup)
    {
        // Groups that cannot take items are skipped.
        if (menuGroup.canAddItems())
        {
            ProximityMenuListener listener = new ProximityMenuListener(this, menuGroup);
            
            // The item is added whether or not the store is unlocked. A locked store only changes
            // the icon to the limited overlay.
            Drawable icon = proximityStore.isUnlocked() ?
                    IconProvider.get(DrawableIds.landmarks_explorer_cell_proximity_36) :
                    DrawableUtils.overlay(DrawableIds.landmarks_explorer_cell_proximity_36,
                        DrawableIds.core_explorer_cell_limited_overlay_36);
            
            menuGroup.addItem(ResourceIds.landmarks_create_dialog_category_tools,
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
        if (event == selectionEvents.menuCreated)
        {
            //
            // Add the proximity item to the tools category
            
            CategoryGroup selectionParent = (CategoryGroup)args.getFirst(CategoryGroup.class);
            
            addMenuItem(selectionParent);
        }
    }
    
    //############################################################################################################
}
