/*
 * Click listener for the menu-bar button created by RoutingLifecycle; a click starts local routing
 * with no preselected location.
 */
package app.landmarks;

class RoutingButtonCallback extends BaseClickListener
{
    final RoutingLifecycle outer;

    RoutingButtonCallback(RoutingLifecycle outer, Object actionItem)
    {
        super(actionItem);
        this.outer = outer;
    }

    @Override
    public void onClick(Object view, int actionId)
    {
        this.outer.runLocalRouting();
    }
}
