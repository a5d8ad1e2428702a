package app.landmarks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A coordinate format whose map shows several grids together: positions are written as its main
 * system writes them.
 */
public class MultiGridSystem extends CoordinateSystem {

	private final List<CoordinateSystem> systems = new ArrayList<>();

	public MultiGridSystem(CoordinateSystem main, CoordinateSystem... others) {
		super(main.getId(), main.getProjection());
		systems.add(main);
		Collections.addAll(systems, others);
	}

	@Override
	public String format(GeoPoint point) {
		return getMainSystem().format(point);
	}

	public CoordinateSystem getMainSystem() {
		return systems.get(0);
	}

	/** The systems of the grids, the main one first. */
	public List<CoordinateSystem> getSystems() {
		return systems;
	}
}
