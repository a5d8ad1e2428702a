package app.landmarks;

/**
 * A rectangle of whole units (pixels, grid cells): left, top, right, bottom.
 */
public class Bounds {

	public int left;
	public int top;
	public int right;
	public int bottom;

	public Bounds() {
	}

	public Bounds(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
