package app.landmarks;

/**
 * A cell of a path's chart: the time of the first position.
 */
public class StartTimeCell extends Style {

	public static final int ID = 12;

	public StartTimeCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_time, source.startTime());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_time);
	}
}
