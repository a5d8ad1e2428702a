package app.landmarks;

/**
 * The icons of public waypoint categories by their code.
 */
public final class IconFactory {

	private IconFactory() {
	}

	/** The icon a new public waypoint starts with: category 1, the plain waypoint. */
	public static CategoryClass getDefault() {
		return CategoryFactory.forCategory(1);
	}

	/** The icon of the category code written as text, null for none (no text, not a code, 0). */
	public static CategoryClass parse(String code) {
		try {
			return code == null || Integer.parseInt(code.trim()) == 0 ? null : CategoryFactory.forCategory(Integer.parseInt(code.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The icon with a short label (a file type, "AQX") written across its lower part. */
	public static android.graphics.drawable.Drawable createLabeled(int drawableId, String label) {
		final android.graphics.drawable.Drawable icon = ResourceDrawables.getDrawable(drawableId);
		final int width = Math.max(icon.getIntrinsicWidth(), 36), height = Math.max(icon.getIntrinsicHeight(), 36);
		final android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
		final android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
		icon.setBounds(0, 0, width, height);
		icon.draw(canvas);
		final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
		paint.setColor(android.graphics.Color.WHITE);
		paint.setFakeBoldText(true);
		paint.setTextAlign(android.graphics.Paint.Align.CENTER);
		paint.setTextSize(height / 4f);
		canvas.drawText(label, width / 2f, height * 0.8f, paint);
		return new android.graphics.drawable.BitmapDrawable(AppResources.getAppContext().getResources(), bitmap);
	}
}
