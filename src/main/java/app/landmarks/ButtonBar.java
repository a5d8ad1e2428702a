package app.landmarks;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row of text buttons under a detail row, each telling its ClickListener.
 */
public class ButtonBar extends LinearLayout {

	public ButtonBar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public Button addButton(int textId, ClickListener listener) {
		final Button button = StyleProvider.get().createButtonView(getContext(), Resources.getText(textId));
		StyleProvider.get().bindClick(button, listener);
		addView(button, LayoutConstants.PARAMS_WRAP);
		return button;
	}
}
