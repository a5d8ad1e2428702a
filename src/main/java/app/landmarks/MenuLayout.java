package app.landmarks;

/**
 * The room the action bar takes at the bottom of the screen.
 */
public class MenuLayout {

	/** The bar's height with its margins, in pixels. */
	public float getHeight() {
		return ActionMenu.menuHeight;
	}
}
