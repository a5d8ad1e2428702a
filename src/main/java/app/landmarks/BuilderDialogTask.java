/*
 * Carries everything needed to show a builder-based dialog from the moment
 * DialogFactory.postDialog posts it to the host until run() executes, then hands every value
 * unchanged to DialogFactory.displayDialog.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

class BuilderDialogTask extends BackgroundTask {

    private final DialogBuilder builder;
    private final CharSequence title;
    private final Drawable icon;
    private final int positiveButton;
    private final int negativeButton;
    private final int neutralButton;
    private final DialogClickListener listener;
    private final boolean disableNonPositive;


    BuilderDialogTask(Object owner, DialogBuilder builder, CharSequence title, Drawable icon, int positiveButton, int negativeButton, int neutralButton, DialogClickListener listener, boolean disableNonPositive) {
        super(owner);
        this.builder = builder;
        this.title = title;
        this.icon = icon;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.listener = listener;
        this.disableNonPositive = disableNonPositive;
    }

    /**
     * By the time this runs, showDialog has already set the builder's title; displayDialog adds
     * the buttons, message and icon and shows the dialog.
     */
    @Override
    public void run() {
        DialogFactory.displayDialog(builder, title, icon, positiveButton, negativeButton, neutralButton, listener, this.disableNonPositive);
    }
}
