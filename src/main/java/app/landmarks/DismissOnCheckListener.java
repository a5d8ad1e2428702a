/*
 * Turns the "do not ask again" checkbox into an action. Checking it dismisses the stored
 * AppDialog, then reports BUTTON_POSITIVE to the listener with the handle the checkbox callback
 * received; unchecking does nothing.
 */
package app.landmarks;

import android.content.DialogInterface;

class DismissOnCheckListener implements CheckedChangeListener {

    private final AppDialog dialog;
    private final ClickListener listener;

    DismissOnCheckListener(AppDialog dialog, ClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(DialogHandle dialog, boolean isChecked) {
        if (isChecked) {
            this.dialog.dismiss();
            this.listener.onClick_UIT(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

}
