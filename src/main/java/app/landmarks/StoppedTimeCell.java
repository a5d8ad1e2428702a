package app.landmarks;

/**
 * A cell of a path's chart: the time spent stopped.
 */
public class StoppedTimeCell extends Style {

	public static final int ID = 14;

	public StoppedTimeCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_stopped, source.stoppedTime());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_stopped);
	}
}
