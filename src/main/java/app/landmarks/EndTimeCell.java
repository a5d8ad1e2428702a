package app.landmarks;

/**
 * A cell of a path's chart: the time of the last position.
 */
public class EndTimeCell extends Style {

	public static final int ID = 13;

	public EndTimeCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_total, source.endTime());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_total);
	}
}
