package app.landmarks;

/**
 * The events of a track's statistics: a row a waypoint, numbered by its place in the list, with
 * its distance from the start.
 */
public final class EventsSection {

	private EventsSection() {
	}

	public static void fill(DetailsSection section, Statistics statistics) {
		final FeatureList events = statistics.getFeatureList();
		if (events == null) return;
		int number = 1;
		for (FeatureList.Item event : events.getFeatures()) {
			section.addRow(number++ + ". " + event.getLabel(), AppSettings.formats.distance().formatLength(event.getDistance()));
		}
	}
}
