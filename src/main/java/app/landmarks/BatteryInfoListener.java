package app.landmarks;

/**
 * The info icon of the battery row: the three bands that its colours stand for (battery used an hour).
 */
public class BatteryInfoListener extends DetailDialog {

	public BatteryInfoListener(LandmarkStatisticsDetails owner, DetailsSection section, Navigator navigator) {
		super(section.getLayout().getContext(), ResourceIds.atk_metadata_battery, new String[][] {
				{ Resources.getString(ResourceIds.core_utils_size_low), "< " + BatteryFormatter.formatUsage(3) },
				{ Resources.getString(ResourceIds.core_utils_size_medium), BatteryFormatter.formatUsage(3) + StringUtils.RANGE_SEPARATOR + BatteryFormatter.formatUsage(6) },
				{ Resources.getString(ResourceIds.core_utils_size_high), "\u2265 " + BatteryFormatter.formatUsage(6) } });
	}
}
