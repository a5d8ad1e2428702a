package app.landmarks;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * The grids of a multi-grid system drawn together, the main system's first.
 */
public class MultiGridPainter extends BaseGridPainter {

	private final List<MapPainter> grids = new ArrayList<>();

	public MultiGridPainter(String name, MapController host, int color, MultiGridSystem multi) {
		super(name, host, color, null);
		for (CoordinateSystem system : multi.getSystems()) {
			final MapPainter grid = GridPainterFactory.createGridPainter(host, system, color);
			if (grid != null) grids.add(grid);
		}
	}

	@Override
	public String getDescription() {
		return getName();
	}

	/** Sets each grid's density (none yet while the base class is built). */
	@Override
	public void setDensity(int factor) {
		super.setDensity(factor);
		if (grids != null) {
			for (MapPainter grid : grids) grid.setDensity(factor);
		}
	}

	@Override
	public void draw(RenderContext cpl, Canvas g) {
		if (visible) {
			for (MapPainter grid : grids) grid.draw(cpl, g);
		}
	}
}
