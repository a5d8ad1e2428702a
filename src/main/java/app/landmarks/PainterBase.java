package app.landmarks;

import android.graphics.Canvas;

/**
 * A painter of one map item, drawn on the map (a MapPainter) while visible with its alpha (0 to
 * 255), in its z-order.
 */
public abstract class PainterBase implements Painter, MapPainter {

	private final MapItem item;

	protected boolean visible = true;

	private int alpha = 255;

	private int zOrder;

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

	@Override
	public void draw(RenderContext context, Canvas canvas) {
		draw(context, canvas, false);
	}

	@Override
	public boolean isVisibleOnMap() {
		return visible;
	}

	@Override
	public void setVisible(boolean value) {
		visible = value;
	}

	@Override
	public int getZOrder() {
		return zOrder;
	}

	public void setZOrder(int order) {
		zOrder = order;
	}

	@Override
	public String getName() {
		return item.getName();
	}

	@Override
	public String getDescription() {
		return item.getLabel();
	}

	@Override
	public void setDensity(int factor) {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void dispose() {
	}
}
