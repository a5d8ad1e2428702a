/*
 * Replaces the negative button's click handling when displayDialog is given disableNonPositive. A
 * click is forwarded to listener as BUTTON_NEGATIVE with the stored dialog; with a null listener
 * the click does nothing.
 */
package app.landmarks;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {

    private final DialogClickListener listener;
    private final AppDialog dialog;


    NegativeButtonListener(DialogClickListener listener, AppDialog dialog) {
        this.listener = listener; this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }

}
