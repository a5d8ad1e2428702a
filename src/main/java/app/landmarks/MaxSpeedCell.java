package app.landmarks;

/**
 * A cell of a path's chart: the highest speed between two positions.
 */
public class MaxSpeedCell extends Style {

	public static final int ID = 9;

	public MaxSpeedCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_max, source.maxSpeed());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_max);
	}
}
