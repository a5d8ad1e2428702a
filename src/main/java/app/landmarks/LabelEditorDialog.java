package app.landmarks;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Edits the label's fields (a text box each, "name" and "desc" titled Name and Description). OK
 * writes the texts into the label (an empty one removes its field) and calls the listener with
 * BUTTON_POSITIVE (-1); Cancel calls it with BUTTON_NEGATIVE and leaves the label as it was.
 */
public class LabelEditorDialog {

	private final HostContext host;
	private final Label label;
	private final ArrayList<String> fields;
	private final int titleId;
	private final int iconId;
	private final ClickListener listener;

	public LabelEditorDialog(HostContext host, Label label, ArrayList fields, int titleId, int iconId, ClickListener listener) {
		this.host = host;
		this.label = label;
		this.fields = fields;
		this.titleId = titleId;
		this.iconId = iconId;
		this.listener = listener;
	}

	public void show() {
		final StyleProvider style = StyleProvider.get();
		final LinearLayout form = style.createLinearLayout(host.getContext(), LinearLayout.VERTICAL);
		final ArrayList<EditText> boxes = new ArrayList<>();
		for (String field : fields) {
			final CharSequence hint = "name".equals(field) ? Resources.getText(ResourceIds.atk_metadata_name)
					: "desc".equals(field) ? Resources.getText(ResourceIds.atk_metadata_description) : field;
			final EditText box = style.createEditText(host.getContext(), label.getValue(field), hint, InputType.TYPE_CLASS_TEXT, true);
			boxes.add(box);
			form.addView(box, LayoutConstants.PARAMS_FILL);
		}
		final DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					for (int i = 0; i < fields.size(); i++) {
						final String text = style.getTrimmedText(boxes.get(i));
						if (StringUtils.isEmpty(text)) label.remove(fields.get(i));
						else label.put(fields.get(i), text);
					}
				}
				listener.onClick_UIT(LabelEditorDialog.this, which);
			}
		};
		new AppDialog((DialogBuilder) new DialogBuilder(host.getContext()).setTitle(titleId).setIcon(iconId).setView(form)
				.setPositiveButton(ResourceIds.core_button_ok, click).setNegativeButton(ResourceIds.core_button_cancel, click)).show();
	}
}
