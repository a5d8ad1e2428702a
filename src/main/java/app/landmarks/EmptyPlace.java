package app.landmarks;

/**
 * The place of an explorer that has shown nothing yet.
 */
public class EmptyPlace extends Place {

	@Override
	public CharSequence getTitle() {
		return "";
	}

	@Override
	public boolean isEmpty() {
		return true;
	}
}
