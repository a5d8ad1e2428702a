package app.landmarks;

/**
 * A cell of a path's chart: the time per distance unit.
 */
public class PaceCell extends Style {

	public static final int ID = 11;

	public PaceCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_pace, source.pace());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_pace);
	}
}
