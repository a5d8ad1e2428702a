/*
 * Searches public waypoints. It asks the session's page sync for up to 20 entries matching the
 * term, turns each named entry into a geocoding result under the public waypoints heading, and
 * returns the results sorted by distance from the center point.
 */
package app.landmarks;

import java.util.ArrayList;
import java.util.Collections;

public class PublicWaypointSearch implements Geocoder2 {
    private static final String publicWaypointsTitle = Resources.getString(ResourceIds.landmarks_ldks_explorer_category_public_waypoints);
    private final LandmarksSession model;

    public PublicWaypointSearch(LandmarksSession model2) {
        Log.created(this);
        this.model = model2;
    }

    @Override
    public ArrayList search(String term, MapLocation centerPoint, GeoBounds bounds, boolean lenient) {
        ArrayList<CacheEntry> wps = this.model.getPageSync().search(term, 20);
        // A null search result is passed through as null, not as an empty list.
        if (wps == null) {
            Log.debug(this, "search of '" + term + "', no result");
            return null;
        }
        Log.debug(this, "search of '" + term + "', " + wps.size() + " result(s)");
        ArrayList<CacheEntry> items = new ArrayList();
        for (CacheEntry item : wps) {
            String details = item.getName();
            // Entries without a name are skipped, so fewer than the fetched count may be returned.
            if (details != null) {
                items.add(GeoResultFactory.create(publicWaypointsTitle, item.getLocation(), details));
            }
        }
        Collections.sort(items, new DistanceComparator(centerPoint));
        return items;
    }
}
