package app.landmarks;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that shows how far a piece of work has come; callable from any thread.
 */
public class ProgressIndicator extends ProgressBar {

	private static final int SCALE = 1000;

	public ProgressIndicator(Context context) {
		super(context, null, android.R.attr.progressBarStyleHorizontal);
		setMax(SCALE);
	}

	/** Shows current of total; a negative current or no total leaves the bar as it is. */
	public void onProgress(long current, long total) {
		if (current >= 0 && total > 0) {
			setProgress((int) (Math.min(current, total) * SCALE / total));
		}
	}
}
