package app.landmarks;

/**
 * The caption of a track's picture: the number of its event and the event's label.
 */
public class PictureNameCaption {

	final String label;
	final String number;

	public PictureNameCaption(String label, String number) {
		this.label = label;
		this.number = number;
	}

	public String getText() {
		return number + ". " + label;
	}
}
