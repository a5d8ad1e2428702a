package app.landmarks;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A small box drawn over the map's top right corner while it is shown (InfoboxFactory.show): its
 * icon on a dark frame. Refs.release takes it off.
 */
public class InfoboxView extends BaseOverlay implements Detachable {

	private Drawable icon;

	public InfoboxView(ScreenUiController screen) {
		super(screen);
	}

	public InfoboxView setIcon(int iconId) {
		icon = ResourceDrawables.getDrawable(iconId);
		return this;
	}

	@Override
	public float drawLabel(Canvas canvas, RectF bounds) {
		if (icon == null) return 0;
		final float size = DisplayScale.toScaled(24.0f);
		frame.set(bounds.right - size, bounds.top, bounds.right, bounds.top + size);
		drawFrame(canvas, frame);
		icon.setBounds((int) frame.left + 4, (int) frame.top + 4, (int) frame.right - 4, (int) frame.bottom - 4);
		icon.draw(canvas);
		return size;
	}

	@Override
	public void unregister() {
		detach();
	}
}
