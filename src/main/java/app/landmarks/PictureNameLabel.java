package app.landmarks;

/**
 * The caption of a track's picture by its waypoint's name (landmarks.details.export.pictures_name).
 */
public class PictureNameLabel extends PictureNameCaption {

	private final String name;

	public PictureNameLabel(String label, String number, String name) {
		super(label, number);
		this.name = name;
	}

	@Override
	public String getText() {
		return number + ". " + name;
	}
}
