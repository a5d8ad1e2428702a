package app.landmarks;

/**
 * A cell of a path's chart: the mean speed over the whole time.
 */
public class SpeedCell extends Style {

	public static final int ID = 4;

	public SpeedCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_speed, source.speed());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_speed);
	}
}
