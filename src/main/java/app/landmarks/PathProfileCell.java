package app.landmarks;

/**
 * A cell of a path's chart: its elevations, lowest to highest.
 */
public class PathProfileCell extends Style {

	public static final int ID = 7;

	public PathProfileCell(StyleView view, int[] slot, Path path, Stats stats) {
		super(view, slot, ResourceIds.atk_metadata_statistics_elevations,
				new StatsSource(stats).minElevation() + " \u2013 " + new StatsSource(stats).maxElevation());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_elevations);
	}
}
