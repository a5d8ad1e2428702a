package app.landmarks;

import android.view.View;

/**
 * Adapts a ClickListener to views, passing the view's id as aWhich. Exceptions are logged against
 * the listener.
 */
public class ViewListenerAdapter implements View.OnClickListener {

    private final ClickListener listener;

    public ViewListenerAdapter(final ClickListener aOnClickListener) {
        listener = aOnClickListener;
    }

    @Override
    public void onClick(final View aV) {
        try {
            listener.onClick_UIT(aV, aV.getId());

        } catch (final Throwable e) {
            Log.error(listener, e, "onClick");
        }
    }

}
