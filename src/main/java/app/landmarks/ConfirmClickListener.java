/*
 * Filters dialog clicks so that only the positive button reaches checkHandler; negative and
 * neutral clicks, and any other which value, are dropped without effect.
 */
package app.landmarks;

import android.content.DialogInterface;

class ConfirmClickListener extends DialogClickListener {

    private final ClickListener checkHandler;

    ConfirmClickListener(Object owner, ClickListener checkHandler) {
        super(owner);
        this.checkHandler = checkHandler;
    }

    @Override
    public void handleClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.checkHandler.onClick_UIT(dialog, which);
        }
    }
}
