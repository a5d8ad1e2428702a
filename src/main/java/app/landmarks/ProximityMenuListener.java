/*
 * Click listener for the proximity entry added to a category group. Any click starts the
 * add-proximity flow for the group's source, using the host from the feature's context.
 */
package app.landmarks;

class ProximityMenuListener implements ClickListener
{
    //############################################################################################################
    final ProximityAlertsFeature owner;
    private final CategoryGroup menuItem;
    
    //############################################################################################################
    ProximityMenuListener(ProximityAlertsFeature owner, CategoryGroup menuItem)
    {
        this.owner = owner;
        this.menuItem = menuItem;
    }
    
    //############################################################################################################
    @Override
    public void onClick_UIT(Object sender, int which)
    {
        owner.addProximity(owner.context.getHost(), menuItem.getSource());
    }
    
    //############################################################################################################
}
