/*
 * Static helpers that pick a routing engine by method name and map numeric routing method codes to
 * labels, icons and keywords. Engine names are matched ignoring case. The GraphHopper engine can
 * be reached only when the shared setting allowing it is true.
 */
package app.landmarks;

import android.content.Context;

import java.util.ArrayList;

public class RoutingFactory
{
    /**
     * Read once when the class loads and false unless the setting is present and true; it gates
     * GraphHopper in both createEngine and createAllEngines.
     */
    private static final boolean graphHopperAllowed = AppSettings.shared.getBoolean("landmarks.creator.auto_routing.services.graphhopper.allowed", false);

    /**
     * Names that are unknown, null or not allowed fall back to AutoRoutingEngine. For example,
     * "osrm" gives an OsrmRoutingEngine, while "GRHO" with the setting off gives the auto engine.
     */
    public static RoutingEngine createEngine(Context context,
                                            String method,
                                            BackupMetadata prefs)
    {
        if (method != null)
        {
            if (method.equalsIgnoreCase("AUTO"))
                return new AutoRoutingEngine(context, prefs);

            if (method.equalsIgnoreCase("OSRM"))
                return new OsrmRoutingEngine(prefs);

            if (method.equalsIgnoreCase("GOGL"))
                return new GoglRoutingEngine(prefs);

            if (method.equalsIgnoreCase("OPRS"))
                return new OprsRoutingEngine(prefs);

            if (method.equalsIgnoreCase("OSMR"))
                return new OsmrRoutingEngine(prefs);

            if (method.equalsIgnoreCase("BRTR"))
                return new BrtrRoutingEngine(context, prefs);

            if (graphHopperAllowed && method.equalsIgnoreCase("GRHO"))
                return new GraphHopperRoutingEngine(prefs);
        }

        return new AutoRoutingEngine(context, prefs);
    }

    /**
     * Builds one engine of each kind in a fixed order: auto, BRTR, OSRM, GOGL, OPRS, then
     * GraphHopper when allowed. OSMR is added only when Log.DEBUG is true, although createEngine
     * returns it by name in every case.
     */
    public static ArrayList createAllEngines(Context context,
                                                       BackupMetadata prefs)
    {
        ArrayList allEngines = new ArrayList();

        allEngines.add(new AutoRoutingEngine(context, prefs));
        allEngines.add(new BrtrRoutingEngine(context, prefs));
        allEngines.add(new OsrmRoutingEngine(prefs));
        allEngines.add(new GoglRoutingEngine(prefs));
        allEngines.add(new OprsRoutingEngine(prefs));

        if (graphHopperAllowed)
            allEngines.add(new GraphHopperRoutingEngine(prefs));

        if (Log.DEBUG)
            allEngines.add(new OsmrRoutingEngine(prefs));

        return allEngines;
    }

    /**
     * Codes -1, 10, 20, 30 and 40 map to the side-draw, driving, walking, cycling and transit
     * labels; any other code gives "?".
     */
    public static String getMethodLabel(int code)
    {
        String label;

        switch (code)
        {
            case -1:
                label = Resources.getString(ResourceIds.landmarks_create_side_draw);
                break;

            case 10:
                label = Resources.getString(ResourceIds.core_routing_method_driving);
                break;

            case 20:
                label = Resources.getString(ResourceIds.core_routing_method_walking);
                break;

            case 30:
                label = Resources.getString(ResourceIds.core_routing_method_cycling);
                break;

            case 40:
                label = Resources.getString(ResourceIds.core_routing_method_transit);
                break;

            default:
                label = "?";
        }

        return label;
    }

    /**
     * The default case shares the driving icon, so -1 and unknown codes get the driving icon.
     */
    public static int getMethodIcon(int code)
    {
        int iconId;

        switch (code)
        {
            case 10:
            default:
                iconId = DrawableIds.app_action_landmarks_autorouting_driving_24;
                break;

            case 20:
                iconId = DrawableIds.app_action_landmarks_autorouting_walking_24;
                break;

            case 30:
                iconId = DrawableIds.app_action_landmarks_autorouting_cycling_24;
                break;

            case 40:
                iconId = DrawableIds.app_action_landmarks_autorouting_transit_24;
                break;
        }

        return iconId;
    }

    /**
     * Code -1 shares the "walk" keyword with 20, and unknown codes return null.
     */
    public static String getMethodKeyword(int code)
    {
        String keyword;

        switch (code)
        {
            default:
                keyword = null;
                break;

            case -1:
                keyword = "walk";
                break;

            case 10:
                keyword = "drive";
                break;

            case 20:
                keyword = "walk";
                break;

            case 30:
                keyword = "bicycle";
                break;

            case 40:
                keyword = "autobus";
                break;
        }

        return keyword;
    }
}
