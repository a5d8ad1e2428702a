package app.landmarks;

/**
 * A cell of a path's chart: the lowest elevation.
 */
public class MinElevationCell extends Style {

	public static final int ID = 17;

	public MinElevationCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_min, source.minElevation());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_min);
	}
}
