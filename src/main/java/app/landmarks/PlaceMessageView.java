package app.landmarks;

/**
 * A row of a place's list that tells something about the place (unknown files, no access): an icon
 * and a text.
 */
public class PlaceMessageView extends PlaceView {

	public PlaceMessageView(HostContext host, Place place) {
		super(host, place);
	}

	public void setText_UIT(int textId) {
		setText_UIT(Resources.getText(textId));
	}

	/** Lays the row out again, after its text changed. */
	public void refresh() {
		requestLayout();
	}
}
