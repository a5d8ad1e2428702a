package app.landmarks;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The toolbar of a page (ToolbarPage): the page's title and subtitle, its item buttons, and a close
 * button that tells the toolbar's listener core_button_close.
 */
public class ToolbarSource extends LinearLayout {

	private final LinearLayout items;
	private final TextView title;
	private final TextView subtitle;
	private ClickListener listener;

	public ToolbarSource(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(ResourceDrawables.get(ColorIds.atk_framework_group_default));
		final LinearLayout titles = StyleProvider.get().createLinearLayout(context, VERTICAL);
		title = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_title, null);
		subtitle = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, null);
		titles.addView(title);
		titles.addView(subtitle);
		StyleProvider.get().setPadding(titles, 8, 4, 8, 4);
		addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		items = StyleProvider.get().createLinearLayout(context, HORIZONTAL);
		addView(items);
		addView(StyleProvider.get().createIconButton(context, ResourceIds.core_button_close,
				ResourceDrawables.getDrawable(DrawableIds.app_action_close_24), ResourceIds.core_button_close, 8,
				new ClickListener() {
					@Override
					public void onClick_UIT(Object source, int id) {
						if (listener != null) {
							listener.onClick_UIT(source, id);
						}
					}
				}));
	}

	/** A button with the icon, its text (id) as tooltip; a click tells the listener the id. flags are the item's kind (2: the page's main action). */
	public ToolbarItem addToolbarItem(int id, int iconId, int flags, ClickListener listener) {
		final ButtonView button = StyleProvider.get().createIconButton(getContext(), id, ResourceDrawables.getDrawable(iconId), id, 8, listener);
		items.addView(button, flags == 2 ? items.getChildCount() : 0);
		return new ToolbarItem(button);
	}

	/** Told of the close button. */
	public void setClickListener(ClickListener listener) {
		this.listener = listener;
	}

	void setTitle(CharSequence text) {
		title.setText(text);
	}

	void setSubtitle(CharSequence text) {
		subtitle.setText(text);
	}
}
