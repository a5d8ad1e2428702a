/*
 * Replaces the neutral button's click handling when displayDialog is given disableNonPositive. A
 * click is forwarded to listener as BUTTON_NEUTRAL with the stored dialog; with a null listener
 * the click does nothing.
 */
package app.landmarks;

import android.content.DialogInterface;
import android.view.View;

class NeutralButtonListener implements View.OnClickListener {

    private final DialogClickListener listener;
    private final AppDialog dialog;


    NeutralButtonListener(DialogClickListener listener, AppDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(this.dialog, DialogInterface.BUTTON_NEUTRAL);
        }
    }

}
