package app.landmarks;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame of one picture, of a fixed height (pixels).
 */
public class PictureFrame extends FrameLayout {

	private final int height;

	public PictureFrame(Context context, int height) {
		super(context);
		this.height = height;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
