package app.landmarks;

import android.graphics.Canvas;

/**
 * A map layer that can be shown or hidden, refreshed and disposed.
 */
public interface MapPainter extends Disposable, Named {

	/**
	 * In BaseGridPainter, 1 selects a sparse grid, 3 a dense one, and any other value the default.
	 */
	public void setDensity(int factor);

	public void setVisible(boolean value);

	public String getName();

	public String getDescription();

	public void refresh();

	/** The map the painter shows, null for a painter that shows none (a grid). */
	public default Object getMap() {
		return null;
	}

	/** False for a painter that the map leaves out. */
	public boolean isVisibleOnMap();

	/** Painters of a higher z-order draw over those of a lower one. */
	public int getZOrder();

	public void draw(RenderContext context, Canvas canvas);
}
