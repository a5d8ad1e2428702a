/*
 * Defers building a scrollable dialog. DialogFactory.postScrollDialog posts this task with a
 * content view, and run() wraps that view in a ScrollView, creates the DialogBuilder, and lets
 * DialogFactory.displayDialog add buttons, message and icon and show the dialog.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ScrollView;

class ScrollDialogTask extends BackgroundTask {

    private final View view;
    private final CharSequence title;
    private final Drawable icon;
    private final int positiveButton;
    private final int negativeButton;
    private final int neutralButton;
    private final DialogClickListener listener;
    private final boolean disableNonPositive;


    ScrollDialogTask(Object owner, View view, CharSequence title, Drawable icon, int positiveButton, int negativeButton, int neutralButton, DialogClickListener listener, boolean disableNonPositive) {
        super(owner);
        this.view = view;
        this.title = title;
        this.icon = icon;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.listener = listener;
        this.disableNonPositive = disableNonPositive;
    }

    @Override
    public void run() {
        // The builder is created here, not at post time, and it takes the Context of the content
        // view itself rather than a separately passed one.
        ScrollView scrollView = StyleProvider.get().createScrollView(view);
        DialogBuilder builder = new DialogBuilder(view.getContext());
        builder.setView(scrollView);
        DialogFactory.displayDialog(builder, title, icon, positiveButton, negativeButton, neutralButton, listener, this.disableNonPositive);
    }

}
