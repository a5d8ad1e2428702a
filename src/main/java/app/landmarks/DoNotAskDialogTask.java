/*
 * Holds the arguments of a "do not ask again" question between
 * DialogFactory.postQuestionWithDoNotAskAgain, which posts it to the host, and run(). run()
 * fetches the host's Context at that moment and forwards everything to
 * DialogFactory.doDisplayQuestionWithDoNotAskAgain.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

class DoNotAskDialogTask extends BackgroundTask {

    private final HostContext host;
    private final CharSequence title;
    private final Drawable icon;
    private final CharSequence message;
    private final int positiveButton;
    private final int negativeButton;
    private final int neutralButton;
    /**
     * clickListener receives the ordinary button clicks; checkListener is called only when the
     * checkbox becomes checked, through DismissOnCheckListener.
     */
    private final DialogClickListener clickListener;
    private final ClickListener checkListener;


    DoNotAskDialogTask(Object owner, HostContext host, CharSequence title, Drawable icon, CharSequence message, int positiveButton, int negativeButton, int neutralButton, DialogClickListener clickListener, ClickListener checkListener) {
        super(owner);
        this.host = host;
        this.title = title;
        this.icon = icon;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.clickListener = clickListener;
        this.checkListener = checkListener;
    }

    @Override
    public void run() {
        DialogFactory.doDisplayQuestionWithDoNotAskAgain(host.getContext(), title, icon, message, positiveButton, negativeButton, neutralButton, clickListener, checkListener);
    }
}
