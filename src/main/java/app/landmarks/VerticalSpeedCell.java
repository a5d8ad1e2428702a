package app.landmarks;

/**
 * A cell of a path's chart: the climb per time.
 */
public class VerticalSpeedCell extends Style {

	public static final int ID = 20;

	public VerticalSpeedCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_speed_vertical, source.verticalSpeed());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_speed_vertical);
	}
}
