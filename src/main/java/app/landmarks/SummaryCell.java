package app.landmarks;

/**
 * The first cell of a path's chart: its length (an area's surface), and its duration when timed,
 * under the label given.
 */
public class SummaryCell extends Style {

	public static final int ID = 1;
	public static final int SECONDARY_ID = 2;

	public SummaryCell(StyleView view, int[] slot, Stats stats, String label) {
		super(view, slot, label, summary(new StatsSource(stats)));
	}

	private static String summary(StatsSource source) {
		final Stats stats = source.getStats();
		if (stats != null && !Double.isNaN(stats.getArea())) return source.area();
		return stats != null && stats.isTimed() ? source.distance() + StringUtils.SEPARATOR + source.duration() : source.distance();
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.atk_metadata_statistics);
	}
}
