/*
 * Draws the Irish grid's lines through the projected grid painter, then writes the letter of each
 * 100 km square at that square's centre, only where the centre lands inside the screen rectangle.
 */
package app.landmarks;

import android.graphics.Canvas;

/**
 * The Irish grid: its lines within the 500 km square, and the letter of each 100 km square at the
 * square's centre.
 */
public class IgGridPainter extends ProjectedGridPainter {

	public IgGridPainter(String name, MapController host, int color, GridDefinition definition) {
		super(name, host, color, definition, ((IgGridDefinition) definition).getCrs(), definition.getBounds());
	}

	@Override
	public void draw(RenderContext cpl, Canvas g) {
		super.draw(cpl, g);
		// The base lines are drawn first, so the letters go on top of them.
		if (!visible) return;
		final DrawEvent frame = cpl.getDrawEvent();
		final Rect2 screen = frame.getScreenRect();
		final ProjectedPoint geo = new ProjectedPoint();
		for (int row = 0; row < IrishGridConstants.letters.length; row++) {
			for (int col = 0; col < IrishGridConstants.letters[row].length; col++) {
				// Row and column step 100 km, and adding 50 km reaches the square's centre: row 2,
				// column 3 gives grid x 350000, y 250000.
				final Point centre = (Point) frame.toScreen(toGeo(col * 100000 + 50000, row * 100000 + 50000, geo), new Point());
				if (centre.x >= screen.left && centre.x <= screen.right && centre.y >= screen.top && centre.y <= screen.bottom) {
					drawLabelText(g, centre, 0, String.valueOf(IrishGridConstants.letters[row][col]), true);
				}
			}
		}
	}
}
