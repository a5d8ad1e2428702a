/*
 * Posted task that applies one main text to a LoadingPlaceView through setText_UIT when it runs.
 */
package app.landmarks;

class SetTextAction extends BackgroundTask
    {
    final         LoadingPlaceView view;
    private final CharSequence     text;

    SetTextAction(LoadingPlaceView view, Object ui, CharSequence text)
        {
        super(ui);
        this.view = view;
        this.text = text;
        }

    @Override
    protected void execute()
        {
        view.setText_UIT(text);
        }
    }
