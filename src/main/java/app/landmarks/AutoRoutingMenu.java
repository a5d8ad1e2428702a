/*
 * Adds auto routing and fast routing entries to the screen's creator menu and sends their clicks
 * to the inherited start methods. The constructor registers for uiCreated. Only when that event
 * arrives does the class subscribe to the menu's primaryEvent, because the menu list is reached
 * through the screen UI. Each primaryEvent delivers a CategoryGroup that may then receive the two
 * entries.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

public class AutoRoutingMenu extends AbstractRoutingCreator implements EventListener
{
    /**
     * Action ids built from four-character codes with StringUtils.toCode; AutoRoutingMenuClick
     * compares the clicked actionId against them to choose local or fast routing.
     */
    static final int AUTO_ROUTING_ID                   = StringUtils.toCode("CRRO");
    static final int FAST_ROUTING_ID                   = StringUtils.toCode("CRFR");

    /**
     * Null until the uiCreated event has been handled.
     */
    private MenuItemList menuEvents;
    private final EventSource events;

    public AutoRoutingMenu(AppContext appctx,
                                    FeatureSet fs,
                                    RequestPipeline pipeline)
    {
        super(appctx, fs, pipeline);

        // The screen, whose creator menu this adds to, is built at uiCreated, after the features.
        this.events = appctx.getEventSource();
        this.events.uiCreated.addListener(this);
    }

    /**
     * Both entries share one click listener, which tells them apart by actionId. Nothing is added
     * when the group's item is not acceptable as a Track location.
     */
    private void addMenuItems(CategoryGroup msgData)
    {
        if (canHandle(msgData.getItem()))
        {
            ClickListener clickListener = new AutoRoutingMenuClick(this, msgData);
            Drawable icon;

            // Unlimited sources get the plain tool icon; otherwise the autorouting icon is
            // combined with the limited overlay.
            if (this.landmarkSource.isUnlimited())
                icon = AutoRoutingTool.ICON;
            else
                icon = LandmarkIcons.get(DrawableIds.app_action_landmarks_autorouting_24, DrawableIds.core_explorer_cell_limited_overlay_36);

            msgData.add(ResourceIds.landmarks_create_dialog_category_tools,
                                  ActionProvider.create(AUTO_ROUTING_ID,
                                                                             ResourceIds.landmarks_create_autorouting_title,
                                                                             ResourceIds.landmarks_create_autorouting_desc,
                                                                             icon,
                                                                             clickListener));

            msgData.add(ResourceIds.landmarks_create_dialog_category_tools,
                                  ActionProvider.create(FAST_ROUTING_ID,
                                                                             ResourceIds.landmarks_create_fastrouting_title,
                                                                             DrawableIds.app_action_landmarks_fastrouting_24,
                                                                             clickListener));
        }
    }

    @Override
    public void onEvent(EventKey evt, EventData eventData)
    {
        // The primaryEvent test reads menuEvents, which only the uiCreated branch sets, and that
        // same branch is what attaches this listener to primaryEvent.
        if (evt == this.events.uiCreated)
        {
            this.menuEvents = this.host.getScreenUi().getRouteState().getMenuItems();
            this.menuEvents.primaryEvent.addListener(this, 51);
        }
        else if (evt == this.menuEvents.primaryEvent)
            addMenuItems(eventData.get(CategoryGroup.class));
    }
}
