/*
 * Click listener shared by both creator-menu entries. It maps the clicked action id to local
 * routing on the group's item or to fast routing, and ends without a message when the flow is
 * cancelled.
 */
package app.landmarks;

class AutoRoutingMenuClick implements ClickListener
{
    final AutoRoutingMenu outer;
    private final CategoryGroup item;

    AutoRoutingMenuClick(AutoRoutingMenu outer, CategoryGroup item)
    {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick_UIT(Object view, int actionId)
    {
        try
        {
            // Any other action id does nothing.
            if (actionId == AutoRoutingMenu.AUTO_ROUTING_ID)
                this.outer.startLocalRouting(this.item.getItem());
            else if (actionId == AutoRoutingMenu.FAST_ROUTING_ID)
                this.outer.startFastRouting();
        }
        catch (CancelledException e)
        {
        }
    }
}
