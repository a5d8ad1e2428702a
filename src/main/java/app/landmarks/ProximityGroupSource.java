package app.landmarks;

/**
 * A group or selection of landmarks, each of which gets an alert; the alerts form one group named
 * after it.
 */
public interface ProximityGroupSource extends ProximityItemSource {

	/** The group's name, or fallback when it has none. */
	String getNameOrDefault(String fallback);

	Iterable<? extends ProximityLandmarkSource> getLandmarks();
}
