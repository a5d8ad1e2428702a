/*
 * Click task for the create-from-area dialog. On the positive button it builds a named proximity
 * item for the area, using the dialog's name and radius, and opens it through the controller.
 */
package app.landmarks;

class ProximityCreateFromAreaTask extends BaseClickListener
{
    //############################################################################################################
    final ProximityAlertsFeature owner;
    private final MapLocation area;
    
    //############################################################################################################
    ProximityCreateFromAreaTask(ProximityAlertsFeature owner, Object sender, MapLocation area)
    {
        super(sender);
        this.owner = owner;
        this.area = area;
    }
    
    //############################################################################################################
    @Override
    public void onClick(Object sender, int which)
    {
        // -1 is Android's positive button code; other buttons close the dialog without creating
        // anything.
        if (which == -1)
        {
            ProximityEditDialog dialog = (ProximityEditDialog)sender;
            
            // getEditedWarnRadius and isTarget also store the radius and target choice in
            // preferences as a side effect, so the next dialog starts from them.
            ProximityItem proximity = ProximityItem.createWithName(LocationTargets.of(area),
                dialog.getName(), null, dialog.getEditedWarnRadius());
            
            owner.controller.openItem(proximity, dialog.isTarget());
        }
    }
    
    //############################################################################################################
}
