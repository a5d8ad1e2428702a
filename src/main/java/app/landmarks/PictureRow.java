/*
 * Lays its pictures out in one horizontal row, fixing the row's height and every picture's size
 * each time it is measured.
 */
package app.landmarks;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A row of pictures: its height between min and max (pixels), each picture at most maxWidth wide.
 */
public class PictureRow extends LinearLayout {

	private final int minHeight;
	private final int maxHeight;
	private final int maxWidth;

	public PictureRow(Context context, int minHeight, int maxHeight, int maxWidth) {
		super(context);
		this.minHeight = minHeight;
		this.maxHeight = maxHeight;
		this.maxWidth = maxWidth;
		setOrientation(HORIZONTAL);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// A 4:3 frame at maxWidth sets the height, clamped to the range: 400 wide gives 300; with
		// 200 to 280 that becomes 280, and each picture is min(400, 373) = 373 wide.
		final int height = Math.max(minHeight, Math.min(maxHeight, maxWidth * 3 / 4));
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setLayoutParams(new LayoutParams(Math.min(maxWidth, height * 4 / 3), height));
		}
		super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
