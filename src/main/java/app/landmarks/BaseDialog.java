package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A dialog over the main screen: an icon, a title, the content and a row of icon buttons. A
 * button whose listener is the dialog itself closes it; onDismissed tells a subclass that it
 * closed (cancelled when not by a button).
 */
public abstract class BaseDialog implements ClickListener {

	/** The screen the dialog shows over. */
	protected final ScreenUiController screen;
	private final FrameLayout content;
	private final LinearLayout buttons;
	private int iconId;
	private CharSequence title;
	private AppDialog dialog;
	private boolean closedByButton;

	public BaseDialog(ScreenUiController screen) {
		this.screen = screen;
		content = StyleProvider.get().createFrame(screen.getContext());
		buttons = StyleProvider.get().createLinearLayout(screen.getContext(), LinearLayout.HORIZONTAL, Gravity.END);
	}

	public Context getContext() {
		return screen.getContext();
	}

	/** Starts the row of buttons afresh. */
	protected void initButtons() {
		buttons.removeAllViews();
	}

	public void setIcon(int iconId) {
		this.iconId = iconId;
	}

	/** The title, then the name of what the dialog is about. */
	public void setTitle(int titleId, CharSequence name) {
		title = StringUtils.combine(Resources.getText(titleId), name);
	}

	/** A button that closes the dialog. */
	public void addButton(int iconId, int textId) {
		addButton(new DialogButton(getContext(), iconId, textId, this));
	}

	public void addButton(DialogButton button) {
		buttons.addView(button);
	}

	public void setContent_UIT(View view) {
		content.removeAllViews();
		content.addView(view);
	}

	/** The dialog's view: the content over the buttons. */
	public View createView() {
		final LinearLayout column = StyleProvider.get().createLinearLayout(getContext(), LinearLayout.VERTICAL);
		column.addView(content, LayoutConstants.PARAMS_FILL);
		column.addView(buttons, LayoutConstants.PARAMS_FILL);
		return column;
	}

	/** Draws the content again. */
	public void updateView() {
		content.invalidate();
	}

	public void onDismissed(boolean cancelled) {
	}

	public void show() {
		final DialogBuilder builder = new DialogBuilder(getContext());
		builder.setTitle(title).setView(createView());
		if (iconId != 0) builder.setIcon(iconId);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				onDismissed(!closedByButton);
			}
		});
		dialog = new AppDialog(builder);
		dialog.show();
	}

	public void dismiss() {
		closedByButton = true;
		if (dialog != null) dialog.dismiss();
	}

	@Override
	public void onClick_UIT(Object source, int id) {
		dismiss();
	}
}
