package app.landmarks;

/**
 * The four corners of a quadrilateral on the ground, longitude as x and latitude as y (or the
 * coordinates of a system): top left, top right, bottom right, bottom left.
 */
public class Quad {

	public final Point topLeft = new Point();
	public final Point topRight = new Point();
	public final Point bottomRight = new Point();
	public final Point bottomLeft = new Point();

	/** The corners of the box. */
	public Quad setBounds(GeoBounds box) {
		topLeft.set(box.west, box.north);
		topRight.set(box.east, box.north);
		bottomRight.set(box.east, box.south);
		bottomLeft.set(box.west, box.south);
		return this;
	}
}
