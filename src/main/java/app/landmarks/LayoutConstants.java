package app.landmarks;

import android.view.Gravity;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Layout parameters shared by the app's views.
 */
public final class LayoutConstants {

	/** An image in a vertical column, centred at its own size. */
	public static final LinearLayout.LayoutParams imageParams = centered();

	/** A line of text in a vertical column, centred at its own size. */
	public static final LinearLayout.LayoutParams labelParams = centered();

	/** The left and right halves of a row of two. */
	public static final LinearLayout.LayoutParams LEFT = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
	public static final LinearLayout.LayoutParams RIGHT = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);

	/** A view that takes the room its row leaves over. */
	public static final LinearLayout.LayoutParams FILL = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);

	/** A view as wide as its column. */
	public static final LinearLayout.LayoutParams PARAMS_FILL = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	/** A view at its own size. */
	public static final LinearLayout.LayoutParams PARAMS_WRAP = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	/** A view that takes the room its row leaves over, centred in the row's height. */
	public static final LinearLayout.LayoutParams PARAMS_CENTER = new LinearLayout.LayoutParams(0,
			ViewGroup.LayoutParams.WRAP_CONTENT, 1f);

	static {
		PARAMS_CENTER.gravity = Gravity.CENTER_VERTICAL;
	}

	/** A button at its own size, centred in its row. */
	public static final LinearLayout.LayoutParams BUTTON_PARAMS = centered();

	/** A view as high as its row (a divider). */
	public static final LinearLayout.LayoutParams PARAMS_FILL_HEIGHT = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

	/** A press held this long (ms) is no tap but a long press. */
	public static final int tapTimeout = ViewConfiguration.getLongPressTimeout();

	/** A second tap within this time (ms) makes a double tap. */
	public static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

	/** A second tap on a menu button within this time (ms) folds its popup instead of closing it. */
	public static final int doubleClickTime = ViewConfiguration.getDoubleTapTimeout();

	private LayoutConstants() {
	}

	private static LinearLayout.LayoutParams centered() {
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		return params;
	}

	/** The names the placemark menu gives PARAMS_FILL, FILL, PARAMS_WRAP and PARAMS_FILL_HEIGHT. */
	public static final LinearLayout.LayoutParams FILL_WIDTH = PARAMS_FILL;
	public static final LinearLayout.LayoutParams WEIGHTED = FILL;
	public static final LinearLayout.LayoutParams WRAP = PARAMS_WRAP;
	public static final LinearLayout.LayoutParams FILL_HEIGHT = PARAMS_FILL_HEIGHT;
}
