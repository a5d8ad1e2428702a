package app.landmarks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawables made from the app's resources.
 */
public final class DrawableFactory {

	private DrawableFactory() {
	}

	/** The icon of a code: "ONL" marks the items of the online landmarks. */
	public static Drawable forCode(String code) {
		return "ONL".equals(code) ? ResourceDrawables.getDrawable(DrawableIds.app_action_cloud_check_24) : null;
	}

	public static Drawable getTinted(int drawableId, int color) {
		return withTint(drawableId, color);
	}

	/** The drawable of a resource, tinted with color. */
	public static Drawable withTint(int drawableId, int color) {
		return tint(AppResources.getAppContext().getDrawable(drawableId), color);
	}

	/** A tinted copy; the drawable's other users keep their look. */
	public static Drawable tint(Drawable drawable, int color) {
		final Drawable tinted = drawable.mutate();
		tinted.setTint(color);
		return tinted;
	}

	/** The drawables drawn one over the other, the first at the bottom. */
	public static Drawable layerDrawables(Drawable[] layers) {
		return new android.graphics.drawable.LayerDrawable(layers);
	}

	/** The icon as a badge: 1/divisor of the size, in the lower right corner of the layer it fills. */
	public static Drawable withBadge(int iconId, float divisor) {
		final float inset = 1f - 1f / divisor;
		return new android.graphics.drawable.InsetDrawable(ResourceDrawables.getDrawable(iconId), inset, inset, 0f, 0f);
	}

	/** A copy of the drawable drawn at the given opacity (0 to 1). */
	public static Drawable withAlpha(Drawable drawable, float alpha) {
		final Drawable copy = drawable.mutate();
		copy.setAlpha(Math.round(alpha * 255));
		return copy;
	}

	/** A copy of the drawable at factor times its own size. */
	public static Drawable scale(Drawable drawable, float factor) {
		final int width = Math.max(1, Math.round(drawable.getIntrinsicWidth() * factor));
		final int height = Math.max(1, Math.round(drawable.getIntrinsicHeight() * factor));
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(new Canvas(bitmap));
		return new BitmapDrawable(AppResources.getAppContext().getResources(), bitmap);
	}
}
