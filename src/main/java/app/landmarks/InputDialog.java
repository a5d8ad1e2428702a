package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

/**
 * A dialog that asks for one line of text: OK and Cancel tell the listener, with this dialog as the
 * source, so that it reads getText.
 */
public class InputDialog {

	private final Context context;
	private final int titleId;
	private final ClickListener listener;
	private final EditText field;

	public InputDialog(Context context, int titleId, ClickListener listener) {
		this.context = context;
		this.titleId = titleId;
		this.listener = listener;
		this.field = StyleProvider.get().createEditText(context, null, null, InputType.TYPE_CLASS_TEXT, true);
	}

	public void setText(CharSequence text) {
		field.setText(text);
		StyleProvider.get().selectAll(field);
	}

	/** The text typed, trimmed; empty for none. */
	public String getText() {
		final String text = StyleProvider.get().getText(field);
		return text != null ? text.trim() : "";
	}

	public void show() {
		final DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick_UIT(InputDialog.this, which);
			}
		};
		final DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(titleId).setView(StyleProvider.get().setPadding(field, 16, 8, 16, 8))
				.setPositiveButton(StringResourceIds.core_button_ok, click)
				.setNegativeButton(StringResourceIds.core_button_cancel, click);
		new AppDialog(builder).show();
	}
}
