package app.landmarks;

/**
 * A cell of a path's chart: the time from the first to the last position.
 */
public class DurationCell extends Style {

	public static final int ID = 3;

	public DurationCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_duration, source.duration());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_duration);
	}
}
