/*
 * Keeps the shared tile store from PublicWaypointCache.getInstance() in step with a requested map
 * area. loadArea adds each missing grid tile, taken from TileCacheAccess when it has it and
 * otherwise loaded from the session's storage. trimToArea drops tiles that do not meet the area.
 * Every change to the store happens while holding the store's own monitor.
 */
package app.landmarks;

import java.util.ArrayList;
import java.util.Collection;

public class TileCache {

	private final OnlineSession source;
	private final PublicWaypointCache tiles;
	
	public TileCache(OnlineSession source) {
		this.source = source;
		this.tiles = PublicWaypointCache.getInstance();
	}
	
	public PublicWaypointCache getTiles() {
		return this.tiles;
	}
	
	public void clear() {
		synchronized (tiles) {
			tiles.clear();
		}
	}
	
	public void trimToArea(GeoBounds requested) {
		synchronized (tiles) {
			// Tiles are gathered first and removed after the loop, so the store is not changed
			// while its tiles are being iterated. The list is only allocated once the first tile
			// to remove is found.
			ArrayList removees = null;
			for (GeoTileList tile: (Collection<GeoTileList>) tiles.getTiles()) {
				if (!requested.intersects(tile.getBounds())) {
					if (removees == null) removees = new ArrayList();
					removees.add(tile);
				}
			}
			if (removees != null) {
				tiles.removeTiles(removees);
				Log.info(this, "converveArea", tiles.getWaypointCount() + " waypoints in " + tiles.size() + " tiles in cache");
			}
		}
	}
	
	public void loadArea(GeoBounds requested) {
		boolean changed        = false;
		// When gridRectOf returns null, nothing is loaded and no lock is taken.
		Bounds requestedTiles = GeoTileList.gridRectOf(requested);
		if (requestedTiles != null) {
			synchronized (tiles) {
				// One index object is reused and moved with set for each grid cell.
				TileIndex index = new TileIndex();
				// Both bounds are inclusive, and top (north) is the larger row. For example, left
				// 3, right 4, bottom 7, top 7 gives 2 tiles.
				for (int tx=requestedTiles.left; tx<=requestedTiles.right; tx++) {
					for (int ty=requestedTiles.bottom; ty<=requestedTiles.top; ty++) {
						index.set(tx, ty);
						if (tiles.getTile(index) == null) {
							GeoTileList tileContent = TileCacheAccess.fetchTile(index);
							// A null from TileCacheAccess means that source does not have the
							// tile, so it is read from the session's storage.
							if (tileContent == null) {
								tileContent = source.getStorage().loadTile(tx, ty);
							}
							else {
								Log.info(this, "mergeArea", "requested tile " + index + " found in cache");
							}
							tiles.addTile(tileContent);
							changed = true;
						}
					}
				}
				if (changed) Log.info(this, "mergeArea", tiles.getWaypointCount() + " waypoints in " + tiles.size() + " tiles in cache");
			}	
		}	
	}
	
}
