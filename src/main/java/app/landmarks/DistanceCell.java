package app.landmarks;

/**
 * A cell of a path's chart: the path's length.
 */
public class DistanceCell extends Style {

	public static final int ID = 5;

	public DistanceCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_distance, source.distance());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_distance);
	}
}
