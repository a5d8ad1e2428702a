package app.landmarks;

/**
 * A cell of a path's chart: the mean incline.
 */
public class SlopeCell extends Style {

	public static final int ID = 18;

	public SlopeCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_incline, source.slope());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_incline);
	}
}
