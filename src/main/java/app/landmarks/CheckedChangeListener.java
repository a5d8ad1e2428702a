package app.landmarks;

/**
 * Told when a check box (a LabeledCheckBox) is ticked or cleared by the user.
 */
public interface CheckedChangeListener {

	void onCheckedChanged(DialogHandle source, boolean isChecked);
}
