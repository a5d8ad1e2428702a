/*
 * Runs under a ProgressRunner. It looks up the painter of one layer, wraps it in a new favorite
 * set whose active flag copies whether the layer is painted, and posts a SaveNewSetTask that asks
 * for a name.
 */
package app.landmarks;

import android.content.Context;

import java.util.ArrayList;

class FavoriteFromMapCreator implements TaskRunnable {
	private final Context context;
	private final LayerInfo data;
	final FavoritesController owner;
	
	FavoriteFromMapCreator(FavoritesController owner, 
			LayerInfo data, Context context) {
		this.owner = owner;
		this.data = data;
		this.context = context;
	}

	@Override
	public void run(ProgressRunner cmd) {
		// One-slot array that the posted task reads; it stays null when the painter or the set
		// cannot be obtained, and SaveNewSetTask then shows a dialog.
		final FavoriteSet set[] = new FavoriteSet[] { null };
		
        // Read before the set is created, so the new set is active only when the layer is already
        // painted.
        final boolean isDisplayed = owner.mapPainter.isPainted(data);
		
		final MapLayer painter = (MapLayer) EventRegistry.query(owner.mapRequests.painterQuery, 
        		owner.mapPainter, 
        		data);
		if (painter != null) {				
			final ArrayList<MapLayer> mapFiles = new ArrayList<MapLayer>();
			mapFiles.add(painter);
			final Attributes extra = FavoriteSet.createAttributes(StringUtils.toStringSafe(
				(CharSequence) data.getName()),
				null);
			final FavoriteSet favoriteSet = FavoriteSet.create(
				cmd.getContext().getContext(),
				extra,
				owner.mapPainter,
				mapFiles);
			if (favoriteSet != null) {
				favoriteSet.setActive(isDisplayed);
				set[0] = favoriteSet;
			} else {
				Log.warning(this, "_doCreateFavoriteSetFromMap_UIT", "couldn't create favorite set from map to set as favorite!");
			}
		} else {
			Log.warning(this, "_doCreateFavoriteSetFromMap_UIT", "couldn't retrieve painter from map to set as favorite!");
		}

		final SaveNewSetTask callback = new SaveNewSetTask(this, this, set, context);
		cmd.post(callback);
	}
}
