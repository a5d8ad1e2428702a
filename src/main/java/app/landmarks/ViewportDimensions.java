package app.landmarks;

/**
 * The size of a window, in pixels.
 */
public class ViewportDimensions {

	public final int width;
	public final int height;

	public ViewportDimensions(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
