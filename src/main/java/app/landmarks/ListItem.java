package app.landmarks;

/**
 * An entry of an explorer list, standing for a landmark.
 */
public interface ListItem {

	/** The landmark that the entry stands for. */
	ProximityItemSource getLandmark();
}
