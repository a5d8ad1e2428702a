/*
 * Adapts a BackgroundTask to a ClickListener: any click except the dialog's negative button runs
 * the task through TaskRunner, and failures are logged rather than thrown.
 */
package app.landmarks;

import android.content.DialogInterface;

public class ActionClickListener implements ClickListener {
    /**
     * A null task yields null rather than a listener wrapping null.
     */
    public static ActionClickListener wrap(final BackgroundTask aAction) {
        return aAction == null ? null : new ActionClickListener(aAction);
    }

    private final BackgroundTask task;

    public ActionClickListener(final BackgroundTask aAction) {
        task = aAction;
    }

    @Override
    public void onClick_UIT(final Object aSource, final int aWhich) {
        if (aWhich != DialogInterface.BUTTON_NEGATIVE) {
            try {
                TaskRunner.execute(task);

            } catch (final Throwable e) {
                Log.error(this, e, "onClick");
            }
        }
    }
}
