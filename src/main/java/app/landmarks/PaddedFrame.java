package app.landmarks;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame around a block (a map preview), kept apart from its neighbours by its padding.
 */
public class PaddedFrame extends FrameLayout {

	public PaddedFrame(Context context) {
		super(context);
	}
}
