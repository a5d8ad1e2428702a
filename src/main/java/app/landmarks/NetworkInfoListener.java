package app.landmarks;

/**
 * The info icon of the network row: the three bands that its colours stand for (the share of positions with a mobile network).
 */
public class NetworkInfoListener extends DetailDialog {

	public NetworkInfoListener(LandmarkStatisticsDetails owner, DetailsSection section, Navigator navigator) {
		super(section.getLayout().getContext(), ResourceIds.atk_metadata_network, new String[][] {
				{ Resources.getString(ResourceIds.core_utils_size_high), "\u2265 " + NetworkFormatter.formatCoverage(80) },
				{ Resources.getString(ResourceIds.core_utils_size_medium), NetworkFormatter.formatCoverage(50) + StringUtils.RANGE_SEPARATOR + NetworkFormatter.formatCoverage(80) },
				{ Resources.getString(ResourceIds.core_utils_size_low), "< " + NetworkFormatter.formatCoverage(50) } });
	}
}
