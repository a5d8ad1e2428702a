package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * The title button of a category list's tools entry: a tap tells the listener the title's id.
 */
public class ToolsMenuButton extends Button {

	public ToolsMenuButton(Context context, final int titleId, final ClickListener listener) {
		super(context);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick_UIT(ToolsMenuButton.this, titleId);
			}
		});
	}

	/** The icon before the text. */
	public void setIcon(int iconId) {
		StyleProvider.get().setButtonIconRes(this, iconId, 8);
	}
}
