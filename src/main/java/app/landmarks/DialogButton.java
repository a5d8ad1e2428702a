package app.landmarks;

import android.content.Context;

/**
 * A button of a dialog's button row: its icon, its text as tooltip; a click tells the listener the
 * icon's id.
 */
public class DialogButton extends ButtonView {

	public DialogButton(Context context, int iconId, int textId, ClickListener listener) {
		super(context);
		setId(iconId);
		setImageDrawable(ResourceDrawables.getDrawable(iconId));
		setContentDescription(context.getText(textId));
		Platform.setTooltip(this, context.getText(textId));
		StyleProvider.get().setPadding(this, 8, 8, 8, 8);
		StyleProvider.get().bindClick(this, listener);
	}
}
