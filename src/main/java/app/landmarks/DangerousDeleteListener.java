package app.landmarks;

import android.content.DialogInterface;

/**
 * Yes runs the action via TaskRunner.execute. It can be clicked only after the checkbox has
 * enabled the button.
 */
class DangerousDeleteListener extends DialogClickListener {

    private final BackgroundTask action;

    DangerousDeleteListener(Object owner, BackgroundTask action) {
        super(owner);
        this.action = action;
    }

    @Override
    public void handleClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            TaskRunner.execute(this.action);
        }
    }

}
