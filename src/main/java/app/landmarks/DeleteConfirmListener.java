package app.landmarks;

import android.content.DialogInterface;

/**
 * Only a positive click runs the action, through TaskRunner.execute. Other buttons do nothing.
 */
class DeleteConfirmListener extends DialogClickListener {

    private final BackgroundTask action;

    DeleteConfirmListener(Object owner, BackgroundTask action) {
        super(owner);
        this.action = action;
    }

    @Override
    public void handleClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            TaskRunner.execute(action);
        }
    }
}
