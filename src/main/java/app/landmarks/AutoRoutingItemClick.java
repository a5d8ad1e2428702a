/*
 * Click listener for the toolbar action that AutoRoutingTool adds to a track selection; a click
 * starts auto routing on that selection.
 */
package app.landmarks;

class AutoRoutingItemClick implements ClickListener
{
    final AutoRoutingTool outer;
    private final MapSelection item;

    AutoRoutingItemClick(AutoRoutingTool outer, MapSelection feature)
    {
        this.outer = outer;
        this.item = feature;
    }

    @Override
    public void onClick_UIT(Object view, int actionId)
    {
        // The cast holds because AutoRoutingTool creates this listener only for TrackSelection
        // instances.
        this.outer.startAutoRouting((TrackSelection) this.item);
    }
}
