/*
 * Feature that wires auto routing into the app. Constructing it creates AutoRoutingMenu and
 * RoutingLifecycle, which register their own listeners. onStart subscribes to selection changes,
 * and each time a track is selected a toolbar action is added that starts route creation on that
 * track. The toolbar action, menu entries and menu-bar item are three separate ways into routing.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

public class AutoRoutingTool implements AttachableFeature, EventListener
{
    public static final Drawable ICON = ResourceDrawables.getDrawable(DrawableIds.app_action_landmarks_autorouting_24);

    private final AppContext session;
    private final FeatureSet routing;
    private final MenuSelection routeSource;


    /**
     * The factory declares a dependency on FeatureSet.MODULE_ID, so the constructor can look up
     * FeatureSet from the feature registry.
     */
    public static FeatureFactoryBase createTool(AppContext appctx)
    {
        return new AutoRoutingAction(appctx, ResourceIds.landmarks_create_autorouting_title, appctx).dependsOn(FeatureSet.MODULE_ID);
    }

    /**
     * The menu and lifecycle helpers are built for the listeners they register in their
     * constructors, and no reference to them is stored here.
     */
    public AutoRoutingTool(AppContext appctx)
    {
        LandmarkImportFeature lmio = appctx.getFeatures().get(LandmarkImportFeature.class);
        FeatureSet fs = appctx.getFeatures().get(FeatureSet.class);
        this.session = appctx;
        this.routing = fs;
        this.routeSource = this.routing.getSelection();

        new AutoRoutingMenu(appctx, this.routing, lmio.getPipeline());
        new RoutingLifecycle(appctx, this.routing, lmio.getPipeline());
    }

    @Override
    public void onStart(GeocodeQuery geocodeCircumstances)
    {
        this.routeSource.selectionChanged.addListener(this);

        // restart the numbering of automatically named routes
        if (RoutingConfig.debug)
        {
            // Removing the key makes the next unnamed route start again from the default counter
            // of 1.
            this.session.getSettings().getPreferences().remove("Ldk_Rtg_Idx");
        }
    }

    /**
     * Only a TrackSelection gets the action, and each selection event adds a fresh ToolbarAction
     * to that selection's toolbar; other selection kinds are ignored.
     */
    private void handleSelection(MapSelection sel)
    {
        if (sel instanceof TrackSelection)
        {
            // add menu item

            ToolbarAction item = new ToolbarAction(this.session.getHost().getContext(),
                                       DrawableIds.app_action_landmarks_autorouting_24,
                                       ResourceIds.landmarks_create_autorouting_title,
                                       new AutoRoutingItemClick(this, sel));

            SelectionToolbar sta = sel.getToolbar();

            sta.addAction(item);
        }
    }

    /**
     * Deactivates the selection if its overlay is active and dismisses the selection toolbar
     * before starting route creation on the selected track. A message with the autorouting title
     * is then shown.
     */
    void startAutoRouting(TrackSelection sel)
    {
        TrackOverlay t = sel.getOverlay();
        RouteCreation rc;

        if (t.getStatus().isActive())
            sel.setActive(false);

        sel.getToolbar().dismiss();

        rc = new RouteCreation(this.session,
                                       this.routing,
                                       t,
                                       sel.getTrack(),
                                       -1);
        rc.start();

        Messages.show(this.session.getHost(),
                          Resources.getString(ResourceIds.landmarks_create_autorouting_title));
    }

    @Override
    public void onEvent(EventKey evt, EventData args)
    {
        if (evt == this.routeSource.selectionChanged)
            handleSelection(args.get(MapSelection.class));
    }
}
