package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/**
 * A label drawn over the map's top left corner on each frame while attached: a subclass draws it
 * in drawLabel (with the paints, text sizes and frame given here) and returns its height. The
 * order places it among the map's overlays: lower ones draw first.
 */
public abstract class BaseOverlay {

	private static final float margin = DisplayScale.toScaled(8.0f);

	protected final ScreenUiController screen;
	/** Small, medium and large text, in pixels. */
	protected final List<Float> textSizes = java.util.Arrays.asList(DisplayScale.toScaled(12.0f), DisplayScale.toScaled(14.0f),
			DisplayScale.toScaled(18.0f));
	/** The box drawFrame fills, which drawLabel sets. */
	protected final RectF frame = new RectF();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int order = 50;
	private final EventListener drawer = new EventListener() {
		@Override
		public void onEvent(EventKey key, EventData data) {
			final MapController map = screen.getMapView();
			bounds.set(margin, margin, map.getWidth() - SliderDimens.width, map.getHeight() - ActionMenu.menuHeight);
			drawLabel(data.get(Canvas.class), bounds);
		}
	};

	protected BaseOverlay(ScreenUiController screen) {
		this.screen = screen;
		framePaint.setColor(0xA0282828);
	}

	public void setOrder(int order) {
		this.order = order;
	}

	protected Paint createTextPaint() {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSizes.get(1));
		return paint;
	}

	/** Fills the frame behind the label. */
	protected void drawFrame(Canvas canvas, RectF frame) {
		final float radius = StyleProvider.get().getCornerRadius();
		canvas.drawRoundRect(frame, radius, radius, framePaint);
	}

	/** Draws the label in the top left of bounds; returns its height, 0 when it draws nothing. */
	public abstract float drawLabel(Canvas canvas, RectF bounds);

	public void attach() {
		screen.getMapView().getEvents().drawEvent.addListener(drawer, order);
		screen.getMapView().requestRedraw();
	}

	public void detach() {
		screen.getMapView().getEvents().drawEvent.removeListener(drawer);
		screen.getMapView().requestRedraw();
	}
}
