package app.landmarks;

/**
 * The info icon of the location accuracy row: the three bands that its colours stand for (the mean error of the positions).
 */
public class LocationInfoListener extends DetailDialog {

	public LocationInfoListener(LandmarkStatisticsDetails owner, DetailsSection section, Navigator navigator) {
		super(section.getLayout().getContext(), ResourceIds.atk_metadata_location_accuracy, new String[][] {
				{ Resources.getString(ResourceIds.core_utils_size_low), "< " + AppSettings.formats.distance().formatAccuracy(9) },
				{ Resources.getString(ResourceIds.core_utils_size_medium), AppSettings.formats.distance().formatAccuracy(9) + StringUtils.RANGE_SEPARATOR + AppSettings.formats.distance().formatAccuracy(18) },
				{ Resources.getString(ResourceIds.core_utils_size_high), "\u2265 " + AppSettings.formats.distance().formatAccuracy(18) } });
	}
}
