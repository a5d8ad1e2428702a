package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that shows one content view at a time.
 */
public class ContentPanel implements ItemView {

	private final FrameLayout frame;

	public ContentPanel(Context context) {
		frame = StyleProvider.get().createFrame(context);
	}

	/** Takes the content away. */
	public void reset() {
		frame.removeAllViews();
	}

	public void setContent(View content) {
		frame.removeAllViews();
		frame.addView(content, LayoutConstants.PARAMS_FILL);
	}

	@Override
	public View getView() {
		return frame;
	}
}
