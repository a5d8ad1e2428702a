/*
 * Base class for painters over an ElevationSourceItem. An alpha change goes to both the base
 * painter and the shared Paint. draw hands over to drawContent only while the painter is visible.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ElevationPainterBase extends PainterBase {
	protected final Paint paint = new Paint();

	protected final ElevationSourceItem item;

	protected int alpha = 127;
	
	public ElevationPainterBase(ElevationSourceItem item) {
		super(item);
		this.item = item;
		paint.setAntiAlias(false);
	}
	
	@Override
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);
		paint.setAlpha(alpha);
	}
	
	@Override
	public final void draw(RenderContext ctx,Canvas canvas,boolean updating) {
		// draw is final, so no subclass can skip the visibility check. The updating flag is
		// ignored.
		if (this.visible) this.drawContent(ctx,canvas);
	}
	
	protected abstract void drawContent(RenderContext ctx,Canvas canvas);
}
