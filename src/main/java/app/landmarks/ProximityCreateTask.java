/*
 * Click task for the create-proximity dialog. On the positive button it builds either a single
 * alert for a map target or a named group of alerts for every landmark of a group source, then
 * hands the result to the controller. A source that is neither type produces nothing.
 */
package app.landmarks;

class ProximityCreateTask extends BaseClickListener
{
    //############################################################################################################
    final ProximityAlertsFeature owner;
    private final ProximityItemSource source;
    
    //############################################################################################################
    ProximityCreateTask(ProximityAlertsFeature owner, Object sender, ProximityItemSource source)
    {
        super(sender);
        this.owner = owner;
        this.source = source;
    }
    
    //############################################################################################################
    @Override
    public void onClick(Object sender, int which)
    {
        if (which == -1)
        {
            ProximityEditDialog dialog = (ProximityEditDialog)sender;
            
            // A MapTarget source becomes one item with no category name.
            if (source instanceof MapTarget)
            {
                ProximityItem proximity = ProximityItem.create((MapTarget)source, null, dialog.getEditedWarnRadius());
                
                owner.controller.openItem(proximity, dialog.isTarget());
            }
            
            else if (source instanceof ProximityGroupSource)
            {
                ProximityGroupSource search = (ProximityGroupSource)source;
                
                // Falls back to the localized "proximities" category name when the search has
                // none, and that name becomes both the group name and each item's category.
                String categoryName = search.getNameOrDefault(Resources.getString(ResourceIds.landmarks_explorer_category_proximities));
                ProximityGroup group = new ProximityGroup(categoryName);
                
                // getLandmarks is cast to an iterable of ProximityLandmarkSource without a check.
                // Each landmark gets the same radius, read again from the dialog on every pass.
                for (ProximityLandmarkSource target : (Iterable<ProximityLandmarkSource>)search.getLandmarks())
                    group.add(ProximityItem.create(target, categoryName, dialog.getEditedWarnRadius()));
                
                owner.controller.openGroup(group);
            }
        }
    }
    
    //############################################################################################################
}
