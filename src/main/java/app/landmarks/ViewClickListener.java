/*
 * Base for view click handlers: onClick runs the subclass's handleClick and logs any throwable
 * against the owner object instead of letting it propagate.
 */
package app.landmarks;

import android.view.View;

public abstract class ViewClickListener implements View.OnClickListener {

    private final Object owner;

    public ViewClickListener(final Object aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(final View aView) {
        try {
            handleClick(aView);

        } catch (final Throwable e) {
            Log.error(owner, e, "onClick");
        }
    }

    public abstract void handleClick(final View aView);
}
