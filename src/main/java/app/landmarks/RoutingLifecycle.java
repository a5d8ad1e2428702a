/*
 * Adds a local auto-routing entry to the app's menu bar. When the menu bar asks which items are
 * available, a menu item is added. When it asks for the item with this id, the answer is a button
 * whose click runs local routing. Each run creates a new AbstractRoutingCreator from the stored
 * context, feature set and pipeline and starts local routing with no preselected location.
 */
package app.landmarks;

public class RoutingLifecycle implements EventListener
{
    /**
     * Used both for the menu item and in the itemRequest check, so the request for that item is
     * answered with the button.
     */
    private final static int LOCAL_AUTO_ROUTING_ID = StringUtils.toCode("LCAR");

    private final AppContext host;
    private final FeatureSet routeState;
    /**
     * Holds the RequestPipeline handed to each new AbstractRoutingCreator.
     */
    private final RequestPipeline prefs;
    private final MenuRequests sessionEvents;

    public RoutingLifecycle(AppContext appctx,
                            FeatureSet fs,
                            RequestPipeline pipeline)
    {
        this.host = appctx;
        this.routeState = fs;
        this.prefs = pipeline;

        this.sessionEvents = appctx.getUi().getMenuBar().getRequests();
        this.sessionEvents.availableItemsRequest.addListener(this);
        this.sessionEvents.itemRequest.addListener(this);
    }

    /**
     * A CancelledException while the picker is being set up is swallowed.
     */
    final void runLocalRouting()
    {
        try
        {
            new AbstractRoutingCreator(this.host,
                                                 this.routeState,
                                                 this.prefs).startLocalRouting(null);
        }
        catch (CancelledException e)
        {
        }
    }

    private void addMenuItem(BaseMenuView host)
    {
        MenuItem item = new MenuItem(LOCAL_AUTO_ROUTING_ID,
                                                               Resources.getString(ResourceIds.landmarks_create_autorouting_title),
                                                               DrawableIds.app_action_landmarks_autorouting_24,
                                                               null);
        item.setOrder(60000);

        host.addItem(item);
    }

    private MenuEntryWrapper createButton(ActionMenu actionMenu)
    {
        // This lifecycle object serves both as the outer object and as the action item given to
        // the base listener.
        RoutingButtonCallback callback = new RoutingButtonCallback(this, this);
        IconMenuItem2 button = new IconMenuItem2(LOCAL_AUTO_ROUTING_ID,
                                                                    Resources.getString(ResourceIds.landmarks_create_autorouting_title),
                                                                    DrawableIds.app_action_landmarks_autorouting_24);
        return new MenuEntryWrapper(button.setClickListener(callback));
    }

    @Override
    public void onEvent(EventKey evt, EventData eventData)
    {
        if (evt == this.sessionEvents.availableItemsRequest)
        {
            BaseMenuView host = eventData.get(BaseMenuView.class);

            addMenuItem(host);
        }
        else if (evt == this.sessionEvents.itemRequest)
        {
            ActionMenu actionMenu = eventData.get(ActionMenu.class);
            int actionId = eventData.get(Integer.class).intValue();

            // For any other id the result is left unset.
            if (actionId == LOCAL_AUTO_ROUTING_ID)
            {
                eventData.setResult(createButton(actionMenu));
            }
        }
    }
}
