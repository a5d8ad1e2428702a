/*
 * Lays out text buttons in one horizontal row. Each added button takes its text resource id as its
 * view id, and its clicks go to the given listener.
 */
package app.landmarks;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row of text buttons under the chart; disabled while the statistics are worked out.
 */
public class ToolbarButton extends LinearLayout {

	public ToolbarButton(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public Button addButton(int textId, ClickListener listener) {
		final Button button = StyleProvider.get().createButtonView(getContext(), Resources.getText(textId));
		StyleProvider.get().bindClick(button, listener);
		button.setId(textId);
		addView(button, LayoutConstants.PARAMS_WRAP);
		return button;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// View.setEnabled does not reach a layout's children, so each button is switched too.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setEnabled(enabled);
		}
	}
}
