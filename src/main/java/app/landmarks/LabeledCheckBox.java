package app.landmarks;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A check box with its label, reporting changes to a CheckedChangeListener. The label is the
 * box's own text, so a tap on it ticks the box.
 */
public class LabeledCheckBox extends LinearLayout implements DialogHandle {

	protected final CheckBox checkBox;
	protected final TextView label;
	protected final int enabledStyle;
	protected final int disabledStyle;

	public LabeledCheckBox(Context context, CharSequence text) {
		this(context, text, 0, 0);
	}

	/** The label takes enabledStyle (0: none); disabledStyle is there for subclasses to apply. */
	public LabeledCheckBox(Context context, CharSequence text, int enabledStyle, int disabledStyle) {
		super(context);
		this.enabledStyle = enabledStyle;
		this.disabledStyle = disabledStyle;
		checkBox = new CheckBox(context);
		checkBox.setText(text);
		label = checkBox;
		if (enabledStyle != 0) {
			StyleProvider.get().setTextStyle(label, enabledStyle);
		}
		addView(checkBox);
	}

	public TextView getTextView() {
		return label;
	}

	public boolean isChecked() {
		return checkBox.isChecked();
	}

	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	public void setOnCheckedChangeListener(final CheckedChangeListener listener) {
		checkBox.setOnCheckedChangeListener(listener == null ? null
				: new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton button, boolean isChecked) {
						listener.onCheckedChanged(LabeledCheckBox.this, isChecked);
					}
				});
	}
}
