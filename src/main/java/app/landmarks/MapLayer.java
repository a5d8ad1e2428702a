package app.landmarks;

import android.graphics.Bitmap;

/**
 * An online map shown on the map view, which asks it for each tile in view as it draws or
 * refreshes. A tile comes from the map's cache; one missing or out of date is downloaded, and the
 * view draws again once it is cached. In offline mode (only local storage) the network is not
 * used: the cached tile is shown, and a tile that needed the network counts as missed. A forced
 * update downloads again, once, each tile cached before it began.
 */
public class MapLayer implements MapPainter, CoverageLayer {

	protected final MapController view;
	private final OnlineMap map;
	protected boolean offline;
	/** The start of a forced update, else 0. */
	protected long updateSince;
	protected boolean missed;
	private boolean visible = true;
	/** 0 (transparent) to 255 (opaque). */
	private int opacity = 255;
	private ColorFilter colorFilter;

	public MapLayer(MapController view, OnlineMap map, boolean offline) {
		this.view = view;
		this.map = map;
		this.offline = offline;
	}

	@Override
	public OnlineMap getMap() {
		return map;
	}

	/** The map file the layer shows. */
	public LayerInfo getInfo() {
		return map.getSource().getConfig();
	}

	@Override
	public String getName() {
		return map.getSource().getName();
	}

	@Override
	public String getDescription() {
		return getInfo().getDescription();
	}

	/** A map layer has no density of its own. */
	@Override
	public void setDensity(int factor) {
	}

	@Override
	public void setVisible(boolean value) {
		visible = value;
	}

	@Override
	public boolean isVisibleOnMap() {
		return visible;
	}

	/** Map layers lie under the painters. */
	@Override
	public int getZOrder() {
		return 0;
	}

	/** The map view draws a layer's tiles itself (getTile), under the painters. */
	@Override
	public void draw(RenderContext context, android.graphics.Canvas canvas) {
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int opacity) {
		this.opacity = Math.max(0, Math.min(255, opacity));
	}

	/** The layer's colour changes, else the filter given, which becomes the layer's. */
	public ColorFilter getOrCreateColorFilter(ColorFilter filter) {
		if (colorFilter == null) colorFilter = filter;
		return colorFilter;
	}

	/** null drops the colour changes. */
	public void setColorFilter(ColorFilter filter) {
		colorFilter = filter;
	}

	/** Asks for the tiles in view again and draws. */
	@Override
	public void refresh() {
		view.refreshLayers();
	}

	@Override
	public void dispose() {
		map.dispose();
	}

	/** Whether the map's disk cache holds the tile. */
	@Override
	public boolean isTileStored(int x, int y, int z) {
		return map.getTileTime(x, y, z) > 0;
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
				map.fetchTile(level, x, y, z, new Runnable() {
					@Override
					public void run() {
						view.requestRedraw();
					}
				});
			}
		}
		return tile != null ? tile.bitmap : null;
	}
}
