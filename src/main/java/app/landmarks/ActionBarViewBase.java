package app.landmarks;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar at the top of an explorer page: the place's title (and a line under it), then an action
 * icon.
 */
public class ActionBarViewBase extends LinearLayout implements ItemView {

	protected final TextView titleView;
	protected final TextView subtitleView;
	protected final ImageView iconView;

	public ActionBarViewBase(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setMinimumHeight(DisplayScale.toPixels(48));
		StyleProvider.get().setPadding(this, 16, 4, 8, 4);
		titleView = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_title, null);
		subtitleView = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, null);
		subtitleView.setVisibility(GONE);
		iconView = StyleProvider.get().createImageView(context);
		iconView.setVisibility(GONE);
		final LinearLayout titles = StyleProvider.get().createLinearLayout(context, VERTICAL);
		titles.addView(titleView);
		titles.addView(subtitleView);
		addView(titles, LayoutConstants.FILL);
		addView(iconView, StyleProvider.get().layoutParams(48, 48));
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/** The line under the title, hidden for null. */
	public void setSubtitle(CharSequence subtitle) {
		subtitleView.setText(subtitle);
		subtitleView.setVisibility(subtitle != null ? VISIBLE : GONE);
	}

	/** The action icon, hidden for 0; a tap on it tells listener. */
	public void setIcon(int iconId, ClickListener listener) {
		iconView.setVisibility(iconId != 0 ? VISIBLE : GONE);
		if (iconId != 0) {
			iconView.setImageDrawable(ResourceDrawables.getDrawable(iconId));
			iconView.setId(iconId);
			StyleProvider.get().bindClick(iconView, listener);
		}
	}

	@Override
	public View getView() {
		return this;
	}
}
