package app.landmarks;

import java.util.ArrayList;

/**
 * Restores the maps of a set (onPainterRestored turns each "tag:spec" into a layer) in the
 * background, then shows them on the map in the mode asked.
 */
class FavoriteSetDisplayListener implements TaskRunnable {

	private final FavoritesController owner;
	private final FavoriteSet set;
	private final int mode;

	FavoriteSetDisplayListener(FavoritesController owner, FavoriteSet set, int mode) {
		this.owner = owner;
		this.set = set;
		this.mode = mode;
	}

	@Override
	public void run(final ProgressRunner runner) {
		final ArrayList<MapLayer> layers = new ArrayList<>();
		final Attributes attributes = set.getAttributes();
		for (int i = 0; i < attributes.getInt("Map_Painter_Nb", 0); i++) {
			final String saved = attributes.getValue("Map_Painter_" + i);
			if (saved != null) {
				final String[] spec = StringUtils.split(saved);
				final Object layer = EventRegistry.query(owner.mapPainter.getEvents().onPainterRestored, spec[0], spec[1], runner);
				if (layer instanceof MapLayer) layers.add((MapLayer) layer);
			}
		}
		runner.post(new Runnable() {
			@Override
			public void run() {
				owner.displaySetOnMap(set, layers, mode);
			}
		});
	}
}
