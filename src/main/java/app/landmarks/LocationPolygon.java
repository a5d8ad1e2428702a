package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/** A named area: the corners of its outline, in ring order. */
public class LocationPolygon implements Area {

	private final Label label;
	private final List<GeoFix> points = new ArrayList<>();

	public LocationPolygon(Label label) {
		this.label = label;
	}

	/** The box from (west, south) to (east, north): lower-left, upper-left, upper-right, lower-right. */
	public static LocationPolygon box(String name, double west, double south, double east, double north) {
		final LocationPolygon poly = new LocationPolygon(new Label(name));
		poly.addPoint(new GeoFix(west, south));
		poly.addPoint(new GeoFix(west, north));
		poly.addPoint(new GeoFix(east, north));
		poly.addPoint(new GeoFix(east, south));
		return poly;
	}

	public void addPoint(GeoFix point) {
		points.add(point);
	}

	public List<GeoFix> getPoints() {
		return points;
	}

	/** The outline's points. */
	@Override
	public List<GeoFix> positions() {
		return points;
	}

	@Override
	public BackupMetadata getAttributes() {
		return label;
	}

	/** The parts of a (multi) polygon read from a landmark file, each an outline with its holes. */
	private final List<PolygonShape> shapes = new ArrayList<>();

	public void addShape(PolygonShape shape) {
		shapes.add(shape);
	}

	public List<PolygonShape> getShapes() {
		return shapes;
	}

	public boolean isNotEmpty() {
		return !shapes.isEmpty();
	}

	public Label getLabel() {
		return label;
	}

	/** The name, as result lists show it. */
	@Override
	public String toString() {
		return label.localize("");
	}
}
