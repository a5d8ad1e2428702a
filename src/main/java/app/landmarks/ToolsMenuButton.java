package app.landmarks;

import android.content.Context;
import android.widget.Button;

/**
 * The title button of a category list's tools entry: a tap tells the listener the title's id.
 */
public class ToolsMenuButton extends Button {

	public ToolsMenuButton(Context context, final int titleId, final ClickListener listener) {
		super(context);
		setOnClickListener(v -> listener.onClick_UIT(this, titleId));
	}

	/** The icon before the text. */
	public void setIcon(int iconId) {
		StyleProvider.get().setButtonIconRes(this, iconId, 8);
	}
}
