/*
 * Keeps one shared shadow colour, half-transparent black, and sets or removes a shadow layer on a
 * paint, taking size and offset from the current StyleProvider.
 */
package app.landmarks;

import android.graphics.Paint;

/**
 * The shadow that bars and panels cast.
 */
public class ShadowRenderer {

	private static final ShadowRenderer instance = new ShadowRenderer();

	public final int shadowColor = 0x80000000;

	public static ShadowRenderer get() {
		return instance;
	}

	public void applyShadow(Paint paint) {
		final StyleProvider style = StyleProvider.get();
		paint.setShadowLayer(style.shadowSize, style.shadowDx, style.shadowDy, shadowColor);
	}

	public void clearShadow(Paint paint) {
		paint.clearShadowLayer();
	}
}
