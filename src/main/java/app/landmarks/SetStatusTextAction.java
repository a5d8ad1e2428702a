package app.landmarks;

import android.view.View;

/**
 * Shows or hides the loading view's status line on the view's handler.
 */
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
            // While the line is visible, further non-null text is ignored; only the first text
            // after a hide is shown.
            if(!view.textVisible)
                {
                view.textVisible = true;
                view.messageView.setText(text);
                view.messageView.setVisibility(View.VISIBLE);
                }
            }
        else if(view.textVisible)
            {
            // Null text hides the line and clears it, so the next non-null text shows again.
            view.textVisible = false;
            view.messageView.setVisibility(View.GONE);
            view.messageView.setText(null);
            }
        }
    }
