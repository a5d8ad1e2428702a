package app.landmarks;

/**
 * A width and a height, in pixels unless said otherwise.
 */
public class Size {

	public int width;
	public int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
