/*
 * Dialog click listener that forwards clicks to a ClickListener, either for every button or only
 * for one chosen button index.
 */
package app.landmarks;

import android.content.DialogInterface;

public class DialogButtonListener extends DialogClickListener {
    private final int buttonIndex;
    private final ClickListener listener;

    public DialogButtonListener(final Object aOwner, final ClickListener aListener) {
        this(aOwner, aListener, 0); // 0: react to any button
    }

    public DialogButtonListener(final Object aOwner, final ClickListener aListener,
            final int aButtonIndex) {
        super(aOwner);

        listener = aListener;

        buttonIndex = aButtonIndex;
    }

    @Override
    public void handleClick(final DialogInterface aDialog, final int aWhich) {
        // Android's dialog button constants are negative, so 0 cannot clash with them; with
        // BUTTON_POSITIVE, for example, only a positive click is forwarded.
        if ((buttonIndex == 0) || (aWhich == buttonIndex)) {
            listener.onClick_UIT(aDialog, aWhich);
        }
    }
}
