package app.landmarks;

/**
 * The screen's width in pixels, as the screen was built for.
 */
public class SizeState {

	private final int width;

	public SizeState(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}
}
