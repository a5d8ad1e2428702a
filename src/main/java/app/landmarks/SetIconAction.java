/*
 * Posted task that applies one icon resource id to a LoadingPlaceView through setIcon_UIT when it
 * runs.
 */
package app.landmarks;

class SetIconAction extends BackgroundTask
    {
    final         LoadingPlaceView view;
    private final int              resId;

    SetIconAction(LoadingPlaceView view, Object ui, int resId)
        {
        super(ui);
        this.view = view;
        this.resId = resId;
        }

    @Override
    protected void execute()
        {
        view.setIcon_UIT(resId);
        }
    
    }
