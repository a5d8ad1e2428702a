package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * Colours and drawables of the app's resources, read through the application context.
 */
public final class ResourceDrawables {

	private ResourceDrawables() {
	}

	/** The colour of a colour resource. */
	public static int get(int colorId) {
		return AppResources.getAppContext().getColor(colorId);
	}

	/** The drawable of a drawable resource; none for id 0. */
	public static Drawable getDrawable(int drawableId) {
		return drawableId == 0 ? null : AppResources.getAppContext().getDrawable(drawableId);
	}

	/** A plain area of the colour (ARGB). */
	public static Drawable colorDrawable(int color) {
		return new android.graphics.drawable.ColorDrawable(color);
	}

	/** The drawable drawn at the opacity (0 to 1); null stays null. */
	public static Drawable withAlpha(Drawable drawable, float alpha) {
		if (drawable != null) drawable.mutate().setAlpha(Math.round(alpha * 255));
		return drawable;
	}

	/** Frees the bitmap's pixels, unless it is null or freed already. */
	public static void recycle(android.graphics.Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
