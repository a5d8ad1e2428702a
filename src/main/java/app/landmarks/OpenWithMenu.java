/*
 * Builds and handles the open-with dialog for one map target: direction and external-app actions,
 * URL providers and navigation modes. showOpenWithDialog adds three expandable categories whose
 * items are wired to small listener classes that call back into onOpenWithItem,
 * openWithUrlProvider and onNavigationItem. Each handler picks a URL template, fills it with
 * expandTemplate from the target's location, name and time and the map zoom, and launches it
 * through HelpLauncher. A setting read once when the class is initialized decides whether these
 * handlers finish the hosting activity.
 */
package app.landmarks;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public class OpenWithMenu
    implements MapOpenWithIds
    {
    public OpenWithMenu (final Context context, final AppContext actionContext, final MapTarget target)
        {
        // Behavior
        this.context = context;
        this.host = actionContext;
        // The map view supplies the zoom used when templates are expanded.
        this.mapOptions = actionContext.getScreenUi().getMapView();
        // These preferences remember which categories were left expanded, and the listener classes
        // write to them through the package-visible experiments field.
        this.experiments = actionContext.getSettings().getPreferences();
        this.target = target;
        }

    public void showOpenWithDialog()
        {
        // Create builder
        ExpandableMenu builder = new ExpandableMenu (context);
        builder.reset();

        // Create menu
        addDirectionItems (builder);
        // Categories are added in the order direction, URL, navigation, and their setOrder values
        // of 0, 52 and 53 give the same order.
        addUrlProviderItems (builder);
        addNavigationItems (builder);

        // Show
        builder.show (Resources.getString (ResourceIds.core_button_open_with));
        }

    private void addDirectionItems (final BaseMenuView builder)
        {
        // Create listener
        OpenWithActionListener actionClickListener = new OpenWithActionListener (this);

        // Create category
        ExpandableEntry category = new ExpandableEntry();
        // The direction category is always shown expanded and, unlike the other two, does not
        // depend on a saved state.
        category.setExpanded (true);
        category.setOrder (0);

        // Expandable menu
        category.addItem (new MenuItem (DIRECTIONS_ID,
                                        Resources.getString (ResourceIds.core_button_open_with_direction),
                                        DrawableIds.core_button_app_maps_24,
                                        actionClickListener)
                                        .setOrder (52));
        // Item orders 52 to 55 keep directions, street view, default external app and external
        // chooser in that order.
        category.addItem (new MenuItem (STREET_VIEW_ID,
                                        Resources.getString (ResourceIds.core_button_open_with_street_view),
                                        DrawableIds.core_button_app_streetview_24,
                                        actionClickListener)
                                        .setOrder (53));
        // Both external items use the same launch path; only EXTERNAL_CHOOSER_ID asks for a
        // chooser.
        category.addItem (new MenuItem (EXTERNAL_ID,
                                        Resources.getLabel (ResourceIds.core_button_open_with_external, ResourceIds.core_utils_default),
                                        android.R.drawable.sym_def_app_icon,
                                        actionClickListener)
                                        .setOrder (54));
        category.addItem (new MenuItem (EXTERNAL_CHOOSER_ID,
                                        Resources.getString (ResourceIds.core_button_open_with_external),
                                        android.R.drawable.sym_def_app_icon,
                                        actionClickListener)
                                        .setOrder (55));

        // Add to builder
        builder.addEntry (category);
        }

    public void onOpenWithItem (final int id)
        {
        // Launch
        if (id == DIRECTIONS_ID)
            {
            startIntent (context, ResourceIds.core_button_open_with, expandTemplate (target, DIRECTIONS_TEMPLATE, mapOptions));
            }
        else if (id == STREET_VIEW_ID)
            {
            startIntent (context, ResourceIds.core_button_open_with, expandTemplate (target, STREET_VIEW_TEMPLATE, mapOptions));
            }
        else if (id == EXTERNAL_ID || id == EXTERNAL_CHOOSER_ID)
            {
            // The two external items differ only in the chooser flag and in finishing: the
            // activity is finished only for the plain external item, and only when the finish
            // setting is on.
            boolean allowChoices = id == EXTERNAL_CHOOSER_ID;

            // A target that names an external app uses EXTERNAL_TEMPLATE; otherwise
            // EXTERNAL_DEFAULT_TEMPLATE is used.
            if (target.getExternalApp() != null)
                startIntentChoosing (context, ResourceIds.core_button_open_with, expandTemplate (target, EXTERNAL_TEMPLATE, mapOptions), allowChoices);
            else
                startIntentChoosing (context, ResourceIds.core_button_open_with, expandTemplate (target, EXTERNAL_DEFAULT_TEMPLATE, mapOptions), allowChoices);

            // Finish
            if (finishOnExternalMap && id == EXTERNAL_ID)
                host.getActivity().finish();
            }
        }

    // URL provider
    private void addUrlProviderItems (final BaseMenuView builder)
        {
        // Create providers
        CustomMapProviders providers = new CustomMapProviders();

        // Create listener
        OpenWithProviderListener providerClickListener = new OpenWithProviderListener (this, providers);
        UrlExperimentListener expandListener = new UrlExperimentListener (this);

        // Create category
        ExpandableEntry category = new ExpandableEntry (Resources.getText (ResourceIds.atk_metadata_url));
        // The category starts collapsed unless UrlExperimentListener recorded it as left open.
        category.setExpanded (experiments.getBoolean ("Map_OpnW_Url_Exp", false)).setListener (expandListener);
        category.setOrder (52);

        // Add custom providers
        ArrayList list = providers.getProviders();

        // getProviders returns null, not an empty list, when no custom entry is set.
        if (list != null)
            {
            Iterator iterator = list.iterator();

            while (iterator.hasNext())
                {
                CustomProvider provider = (CustomProvider)iterator.next();

                // Custom providers come first, with the ids given when the settings were read.
                // Their clicks go to a listener that holds this same providers instance, so the
                // ids are resolved against this list.
                category.addItem (new MenuItem (provider.id,
                                                provider.title,
                                                ResourceDrawables.getDrawable (DrawableIds.app_action_open_with_24),
                                                providerClickListener));
                }
            }

        // Add standard providers
        category.addItem (new MenuItem (OSM_ID, "OpenStreetMaps", ResourceDrawables.getDrawable (DrawableIds.core_button_app_osm_24), providerClickListener));
        category.addItem (new MenuItem (GOOGLE_ID, "Google Maps", ResourceDrawables.getDrawable (DrawableIds.core_button_app_maps_24), providerClickListener));
        category.addItem (new MenuItem (BING_ID, "Bing Maps", ResourceDrawables.getDrawable (DrawableIds.core_button_app_bing_24), providerClickListener));
        category.addItem (new MenuItem (HERE_ID, "Here Maps", ResourceDrawables.getDrawable (DrawableIds.core_button_app_here_24), providerClickListener));
        category.addItem (new MenuItem (APPLE_ID, "Apple Plans", ResourceDrawables.getDrawable (DrawableIds.core_button_app_apple_24), providerClickListener));
        category.addItem (new MenuItem (YANDEX_ID, "Yandex Maps (\u042f\u043d\u0434\u0435\u043a\u0441.\u041a\u0430\u0440\u0442\u044b)", ResourceDrawables.getDrawable (DrawableIds.core_button_app_yandex_24), providerClickListener));

        // Add to builder
        builder.addEntry (category);
        }

    /**
     * Resolves the clicked id to a URL template, fills in any built-in provider URLs it refers to,
     * then expands the coordinates and launches it; nothing is launched when no template is found.
     * resolveUrlTemplate maps the fixed ids to built-in URLs and ids from CUSTOM_ID_BASE to
     * CUSTOM_ID_MAX to custom providers, and returns null for any other id.
     */
    public void openWithUrlProvider (final int id, final CustomMapProviders providers)
        {
        // Open
        String url = resolveUrlTemplate (id, providers);

        if (url != null)
            {
            // Replace landmarks link
            url = StringUtils.replace (url, "{$ldks}", LANDMARKS_TEMPLATE);

            // URL
            url = StringUtils.replace (url, "{$osm}", OSM_URL);
            // Placeholders such as {$osm} let a custom template include a built-in provider URL,
            // and {$ldks} is replaced with LANDMARKS_TEMPLATE. These replacements run before
            // expandTemplate, so placeholders brought in by the inserted text are filled as well.
            url = StringUtils.replace (url, "{$google}", GOOGLE_URL);
            url = StringUtils.replace (url, "{$bing}", BING_URL);
            url = StringUtils.replace (url, "{$here}", HERE_URL);
            url = StringUtils.replace (url, "{$apple}", APPLE_URL);
            url = StringUtils.replace (url, "{$yandex}", YANDEX_URL);

            // Start
            startIntent (context, ResourceIds.core_button_open_with, expandTemplate (target, url, mapOptions));
            }

        // Finish
        if (finishOnExternalMap)
            host.getActivity().finish();
        }

    // UrlProvider
    public static String resolveUrlTemplate (final int id, final CustomMapProviders providers)
        {
        // Resolve
        if (id == LANDMARKS_ID)
            return LANDMARKS_URL;
        else if (id == OSM_ID)
            return OSM_URL;
        else if (id == GOOGLE_ID)
            return GOOGLE_URL;
        else if (id == BING_ID)
            return BING_URL;
        else if (id == HERE_ID)
            return HERE_URL;
        else if (id == APPLE_ID)
            return APPLE_URL;
        else if (id == YANDEX_ID)
            return YANDEX_URL;
        else if (id >= CUSTOM_ID_BASE && id <= CUSTOM_ID_MAX)
            return providers.findProviderUrl (id);
        else
            return null;
        }

    /**
     * The navigation category holds four routing modes, each launching its own template through
     * onNavigationItem.
     */
    private void addNavigationItems (final BaseMenuView builder)
        {
        // Create listener
        NavigationClickListener actionClickListener = new NavigationClickListener (this);
        NavigationExperimentListener expandListener = new NavigationExperimentListener (this);

        // Create category
        ExpandableEntry category = new ExpandableEntry (Resources.getText (ResourceIds.core_button_open_with_navigation));
        // The category is collapsed by default; NavigationExperimentListener saves the user's
        // choice under Map_OpnW_Nav_Exp.
        category.setExpanded (experiments.getBoolean ("Map_OpnW_Nav_Exp", false)).setListener (expandListener);
        category.setOrder (53);

        // Create items
        category.addItem (new MenuItem (ROUTE_DRIVING_ID, Resources.getLabel (ResourceIds.core_button_open_with_navigation, ResourceIds.core_routing_method_driving), ResourceDrawables.getDrawable (DrawableIds.app_action_landmarks_autorouting_driving_24), actionClickListener));
        category.addItem (new MenuItem (ROUTE_WALKING_ID, Resources.getLabel (ResourceIds.core_button_open_with_navigation, ResourceIds.core_routing_method_walking), ResourceDrawables.getDrawable (DrawableIds.app_action_landmarks_autorouting_walking_24), actionClickListener));
        category.addItem (new MenuItem (ROUTE_CYCLING_ID, Resources.getLabel (ResourceIds.core_button_open_with_navigation, ResourceIds.core_routing_method_cycling), ResourceDrawables.getDrawable (DrawableIds.app_action_landmarks_autorouting_cycling_24), actionClickListener));
        category.addItem (new MenuItem (ROUTE_TRANSIT_ID, Resources.getLabel (ResourceIds.core_button_open_with_navigation, ResourceIds.core_routing_method_transit), ResourceDrawables.getDrawable (DrawableIds.app_action_landmarks_autorouting_transit_24), actionClickListener));

        builder.addEntry (category);
        }

    /**
     * Maps each routing id to its template, and an id matching none of the four launches nothing.
     */
    public void onNavigationItem (final int id)
        {
        // Launch
        if (id == ROUTE_DRIVING_ID)
            {
            startIntent (context, ResourceIds.core_button_open_with, expandTemplate (target, DRIVING_TEMPLATE, mapOptions));
            }
        else if (id == ROUTE_WALKING_ID)
            {
            startIntent (context, ResourceIds.core_button_open_with, expandTemplate (target, WALKING_TEMPLATE, mapOptions));
            }
        else if (id == ROUTE_CYCLING_ID)
            {
            startIntent (context, ResourceIds.core_button_open_with, expandTemplate (target, CYCLING_TEMPLATE, mapOptions));
            }
        else if (id == ROUTE_TRANSIT_ID)
            {
            startIntent (context, ResourceIds.core_button_open_with, expandTemplate (target, TRANSIT_TEMPLATE, mapOptions));
            }

        if (finishOnExternalMap)
            host.getActivity().finish();
        }

    /**
     * A null URL, which expandTemplate returns for an empty template or an empty result, is
     * ignored without any message.
     */
    protected static void startIntent (final Context context, final int titleId, final String url)
        {
        // Launch
        if (url != null)
            HelpLauncher.launch (context, titleId, url);
        }

    /**
     * Works like startIntent, but passes the chooser flag on to HelpLauncher.
     */
    protected static void startIntentChoosing (final Context context, final int titleId, final String url, boolean chooser)
        {
        // Launch
        if (url != null )
            HelpLauncher.launch (context, titleId, url, chooser);
        }

    /**
     * Fills the longitude, latitude, zoom, time and name placeholders of a URL template from the
     * target and the map, and returns null for an empty template. For example,
     * geo:{$latitude},{$longitude} becomes geo: followed by the formatted latitude, a comma and
     * the formatted longitude.
     */
    public static String expandTemplate (final MapTarget target, final String url, final MapController mapController)
        {
        // Valid
        if (!StringUtils.isEmpty (url))
            {
            // Expand
            MapLocation geoFixPoint = target.getLocation();
            String value = url;

            value = StringUtils.replace (value, "{$longitude}", StringUtils.format (geoFixPoint.lon));
            value = StringUtils.replace (value, "{$latitude}", StringUtils.format (geoFixPoint.lat));

            // Without a map controller the zoom is 10; with one, Defaults.computeZoom works it out
            // from the controller's zoom for this location, with 10 also passed in.
            if (mapController != null)
                value = StringUtils.replace (value, "{$zoom}", StringUtils.format (Defaults.computeZoom (mapController.getZoomFor (geoFixPoint), geoFixPoint, 10)));
            else
                value = StringUtils.replace (value, "{$zoom}", StringUtils.format (10));

            // Time
            if (geoFixPoint.getTime() > 0)
                {
                // A time of zero or less counts as unknown, and all four time placeholders become
                // empty. Otherwise {$time_s} is the millisecond time divided by 1000, and the
                // dates use the configured time format.
                value = StringUtils.replace (value, "{$time_ms}", StringUtils.format (geoFixPoint.getTime()));
                value = StringUtils.replace (value, "{$time_s}", StringUtils.format (geoFixPoint.getTime() / 1000));
                value = StringUtils.replace (value, "{$date}", AppServices.coordinates.getTimeFormat().formatDate (geoFixPoint.getTime()));
                value = StringUtils.replace (value, "{$date_time}", AppServices.coordinates.getTimeFormat().formatDateTime (geoFixPoint.getTime()));
                }
            else
                {
                value = StringUtils.replace (value, "{$time_ms}", "");
                value = StringUtils.replace (value, "{$time_s}", "");
                value = StringUtils.replace (value, "{$date}", "");
                value = StringUtils.replace (value, "{$date_time}", "");
                }

            // Fill name inside the expanded URI
            if (value.indexOf ("{$name}") >= 0)
                {
                // Format
                if (target.hasName())
                    value = StringUtils.replace (value, "{$name}", NameFormatter.format (target.nameOr ("")));
                else
                    value = StringUtils.replace (value, "{$name}", "");
                }

            // {$name} is formatted only when it appears and becomes empty for an unnamed target; a
            // result that ends up empty returns null rather than an empty string.
            if (!StringUtils.isEmpty (value))
                return value;
            }

        // Not valid
        return null;
        }


    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////

    // Dependencies
    private final Context context;
    private final AppContext host;
    private final MapController mapOptions;
    private final MapTarget target;
    /**
     * This field is package-visible so the expansion listeners can save the category state.
     */
    final Attributes experiments;

    // Settings
    private final static boolean finishOnExternalMap = AppServices.settings.getBoolean ("core.behavior.finish_on_external_map", false);
    }
