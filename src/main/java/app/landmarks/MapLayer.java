package app.landmarks;

import android.graphics.Bitmap;

/**
 * An online map shown on the map view, which asks it for each tile in view as it draws or
 * refreshes. A tile comes from the map's cache; one missing or out of date is downloaded, and the
 * view draws again once it is cached. In offline mode (only local storage) the network is not
 * used: the cached tile is shown, and a tile that needed the network counts as missed. A forced
 * update downloads again, once, each tile cached before it began.
 */
public class MapLayer {

	protected final MapController view;
	private final OnlineMap map;
	protected boolean offline;
	/** The start of a forced update, else 0. */
	protected long updateSince;
	protected boolean missed;

	public MapLayer(MapController view, OnlineMap map, boolean offline) {
		this.view = view;
		this.map = map;
		this.offline = offline;
	}

	public OnlineMap getMap() {
		return map;
	}

	/** The decoded tile to draw at x, y of zoom z, or null (outside the map, empty, or not there yet). */
	public Bitmap getTile(int x, int y, int z) {
		final TileLayerBuilder level = map.getLevel(z);
		if (level == null || !OnlineMap.contains(level, x, y)) return null;
		final CachedTile tile = map.getCachedTile(x, y, z);
		if (!map.isCurrent(tile, level, updateSince)) {
			if (offline) {
				missed = true;
			} else {
				map.fetchTile(level, x, y, z, view::requestRedraw);
			}
		}
		return tile != null ? tile.bitmap : null;
	}
}
