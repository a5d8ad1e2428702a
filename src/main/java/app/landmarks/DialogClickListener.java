/*
 * Base for dialog click handlers: onClick delegates to the subclass's handleClick and logs any
 * throwable, including ActionException, against the owner object instead of letting it reach the
 * dialog.
 */
package app.landmarks;

import android.content.DialogInterface;

public abstract class DialogClickListener implements DialogInterface.OnClickListener {

    private final Object owner;

    public DialogClickListener(final Object aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(final DialogInterface aDialog, final int aWhich) {
        try {
            handleClick(aDialog, aWhich);

        } catch (final Throwable e) {
            Log.error(owner, e, "onClick");
        }
    }

    public abstract void handleClick(final DialogInterface aDialog, final int aWhich)
            throws ActionException;
}
