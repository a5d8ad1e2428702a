/*
 * Posted task that shows, replaces or hides the message line of a LoadingPlaceView, keeping
 * textVisible in step with the line's visibility.
 */
package app.landmarks;

import android.view.View;

class SetStatusTextAction extends BackgroundTask
    {
    final         LoadingPlaceView view;
    private final CharSequence     text;

    SetStatusTextAction(LoadingPlaceView view, Object ui, CharSequence text)
        {
        super(ui);
        this.view = view;
        this.text = text;
        }

    @Override
    protected void execute()
        {
        if(text!=null)
            {
            // The line shows the newest text; the first text after a hide also makes it visible.
            view.messageView.setText(text);
            if(!view.textVisible)
                {
                view.textVisible = true;
                view.messageView.setVisibility(View.VISIBLE);
                }
            }
        else if(view.textVisible)
            {
            view.textVisible = false;
            view.messageView.setVisibility(View.GONE);
            view.messageView.setText(null);
            }
        }
    }
