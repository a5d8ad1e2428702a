package app.landmarks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds and styles the app's views. Sizes are in dp; styles are ids of StyleIds.
 */
public class StyleProvider {

	private static final StyleProvider instance = new StyleProvider();

	public static StyleProvider get() {
		return instance;
	}

	public View setPadding(View view, int left, int top, int right, int bottom) {
		view.setPadding(DisplayScale.toPixels(left), DisplayScale.toPixels(top),
				DisplayScale.toPixels(right), DisplayScale.toPixels(bottom));
		return view;
	}

	public LinearLayout createLinearLayout(Context context, int orientation) {
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(orientation);
		return layout;
	}

	public TextView createTextView(Context context, int styleId, CharSequence text) {
		final TextView view = new TextView(context);
		setTextStyle(view, styleId);
		view.setText(text);
		return view;
	}

	public void setTextStyle(TextView view, int styleId) {
		view.setTextAppearance(styleId);
	}

	public ScrollView createScrollView(View content) {
		final ScrollView scroller = new ScrollView(content.getContext());
		scroller.addView(content);
		return scroller;
	}

	public LabeledCheckBox createCheckBox(Context context, int textId) {
		return createCheckBox(context, textId, null, false);
	}

	/** The box is set to checked before the listener is attached, so that setting is not reported. */
	public LabeledCheckBox createCheckBox(Context context, int textId, CheckedChangeListener listener, boolean checked) {
		final LabeledCheckBox box = new LabeledCheckBox(context, context.getText(textId));
		box.setChecked(checked);
		box.setOnCheckedChangeListener(listener);
		return box;
	}

	public void addView(ViewGroup parent, View child) {
		parent.addView(child);
	}
}
