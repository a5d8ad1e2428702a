package app.landmarks;

/**
 * A cell of an area's chart: its surface.
 */
public class AreaCell extends Style {

	public static final int ID = 6;

	public AreaCell(StyleView view, int[] slot, PathStats stats) {
		super(view, slot, ResourceIds.atk_metadata_statistics_area, new StatsSource(stats).area());
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics_area);
	}
}
