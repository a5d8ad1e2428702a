/*
 * Runs off the screen's thread. It takes the path's cached or newly computed figures and builds
 * cumulative distance and altitude arrays. It then posts to the screen's host a step that loads
 * the chart curve, optionally the mean line, and new cell styles.
 */
package app.landmarks;

import java.util.List;

/**
 * Computes a path's figures and elevation profile anew (off the screen's thread), then shows them:
 * the profile chart's curve and mean, and the cells.
 */
class StatsUpdateListener implements Runnable {

	final PlacemarkMenuView menu;
	private final FeatureSet features;
	private final Path path;
	private final StatsDrawable mean;
	private final ItemContext context;
	private final StyleView cells;
	private final String prefsKey;
	private final int[][] styleSets;
	private final boolean speedModel;
	private final StatsView chart;

	StatsUpdateListener(PlacemarkMenuView menu, Object owner, FeatureSet features, Path path, StatsDrawable mean, ItemContext context,
			StyleView cells, String prefsKey, int[][] styleSets, boolean speedModel, StatsView chart) {
		this.menu = menu;
		this.features = features;
		this.path = path;
		this.mean = mean;
		this.context = context;
		this.cells = cells;
		this.prefsKey = prefsKey;
		this.styleSets = styleSets;
		this.speedModel = speedModel;
		this.chart = chart;
	}

	@Override
	public void run() {
		final PathStats stats = features.getStatsCache().getStats(path);
		final List<GeoFix> points = path.positions();
		final float[] distances = new float[points.size()];
		final float[] elevations = new float[points.size()];
		for (int i = 0; i < points.size(); i++) {
			distances[i] = i == 0 ? 0 : distances[i - 1] + (float) GeodesicUtil.distance(points.get(i - 1), points.get(i));
			// Only recorded altitudes count here; points without one get NaN.
			elevations[i] = points.get(i).hasAltitude() ? points.get(i).getAltitude() : Float.NaN;
		}
		context.getScreen().getHost().post(new Runnable() {
			@Override
			public void run() {
				chart.getDrawable().setData(distances, elevations);
				// getMean returns 0 when no position has an elevation, so 0 leaves the mean line
				// unset; the static displayMean flag can turn it off too.
				if (LandmarkStatisticsDetails.displayMean && stats.getMean() != 0.0) mean.setMean(stats.getMean());
				cells.setStyleProvider(PlacemarkMenuView.createStyleProvider(path, stats, prefsKey, styleSets, speedModel, true, "\u29d6"));
				cells.reload();
			}
		});
	}
}
