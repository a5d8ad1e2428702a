package app.landmarks;

import android.graphics.Canvas;

/**
 * A painter of one map item, drawn while visible with its alpha (0 to 255).
 */
public abstract class PainterBase implements Painter {

	private final MapItem item;

	protected boolean visible = true;

	private int alpha = 255;

	public PainterBase(MapItem item) {
		this.item = item;
	}

	@Override
	public MapItem getItem() {
		return item;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/** Draws the item on the canvas; updating is true while the map is still moving. */
	public abstract void draw(RenderContext ctx, Canvas canvas, boolean updating);
}
