package app.landmarks;

/**
 * A cell of a path's chart: the mean speed while moving.
 */
public class MovingSpeedCell extends Style {

	public static final int ID = 10;

	public MovingSpeedCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_average, source.movingSpeed());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_average);
	}
}
