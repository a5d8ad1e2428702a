/*
 * Rebuilds an area's chart once its figures are computed anew: execute takes the area's figures
 * from the feature set's stats cache, builds a style provider from them and reloads the chart.
 */
package app.landmarks;

/**
 * Once an area's figures are computed anew: its chart's cells from them.
 */
class AreaUpdateListener extends BackgroundTask {

	final PlacemarkMenuView menu;
	private final FeatureSet features;
	private final Path area;
	private final StyleView chart;
	private final String prefsKey;
	private final int[][] styleSets;

	AreaUpdateListener(PlacemarkMenuView menu, FeatureSet features, Path area, StyleView chart, String prefsKey, int[][] styleSets) {
		super(menu);
		this.menu = menu;
		this.features = features;
		this.area = area;
		this.chart = chart;
		this.prefsKey = prefsKey;
		this.styleSets = styleSets;
	}

	@Override
	protected void execute() {
		chart.setStyleProvider(PlacemarkMenuView.createAreaStyleProvider(features.getStatsCache().getStats(area), prefsKey, styleSets, true, "\u29d6"));
		// The reload comes after the provider is swapped, so the cells are drawn from the new
		// figures.
		chart.reload();
	}
}
