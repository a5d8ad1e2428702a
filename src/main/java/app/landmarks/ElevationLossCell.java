package app.landmarks;

/**
 * A cell of a path's chart: the sum of the descents.
 */
public class ElevationLossCell extends Style {

	public static final int ID = 19;

	public ElevationLossCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_elevations_loss, source.loss());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_elevations_loss);
	}
}
