package app.landmarks;

/**
 * A cell of a path's chart: the highest elevation.
 */
public class MaxElevationCell extends Style {

	public static final int ID = 16;

	public MaxElevationCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_max, source.maxElevation());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_max);
	}
}
