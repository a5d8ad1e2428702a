package app.landmarks;

import android.content.Context;

/**
 * A part that puts entries into the app's category lists: getMenuIds names the lists it serves,
 * createGroup collects the actions it offers for a location.
 */
public interface MenuContributor {

	int[] getMenuIds();

	CategoryGroup createGroup(Context context, ShareTargets extensions, GeoFix location);
}
