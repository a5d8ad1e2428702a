/*
 * Click listener for the proximity entry in the explorer landmark menu. Any click, whatever its
 * button code, asks ProximityFeature to create a proximity alert for the currently selected
 * source.
 */
package app.landmarks;

class ProximityAddListener extends BaseClickListener
{
    //############################################################################################################
    final ProximityFeature owner;
    
    //############################################################################################################
    ProximityAddListener(ProximityFeature owner, Object sender)
    {
        super(sender);
        this.owner = owner;
    }
    
    //############################################################################################################
    @Override
    public void onClick(Object sender, int which)
    {
        owner.createProximity();
    }
    
    //############################################################################################################
}
