package app.landmarks;

/**
 * A cell of a path's chart: the time spent moving.
 */
public class MovingTimeCell extends Style {

	public static final int ID = 8;

	public MovingTimeCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_in_motion, source.movingTime());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_in_motion);
	}
}
