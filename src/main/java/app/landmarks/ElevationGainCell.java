package app.landmarks;

/**
 * A cell of a path's chart: the sum of the climbs.
 */
public class ElevationGainCell extends Style {

	public static final int ID = 15;

	public ElevationGainCell(StyleView view, int[] slot, StatsSource source) {
		super(view, slot, ResourceIds.atk_metadata_statistics_elevations_gain, source.gain());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_elevations_gain);
	}
}
