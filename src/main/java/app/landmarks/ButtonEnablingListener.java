/*
 * Ties a dialog button's enabled state to a checkbox: checking enables the button, and unchecking
 * disables it again.
 */
package app.landmarks;

import android.widget.Button;

class ButtonEnablingListener implements CheckedChangeListener {

    private final Button button;

    ButtonEnablingListener(Button positiveButton) {
        this.button = positiveButton;
    }

    @Override
    public void onCheckedChanged(DialogHandle dialog, boolean isChecked) {
        this.button.setEnabled(isChecked);
    }

}
