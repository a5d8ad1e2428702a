package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A filled rounded rectangle with a shadow (radius and offset in pixels), as the action bar's body.
 */
public class ShadowBackground {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public ShadowBackground(int color, int shadowColor, float shadowRadius, float dx, float dy) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
	}

	public void setBounds(RectF rect) {
		bounds.set(rect);
	}

	public void draw(Canvas canvas, float cornerRadius) {
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
	}
}
