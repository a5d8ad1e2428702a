/*
 * Presenter variant that, once an explorer has been created, also binds the optional
 * ExplorerOptions to it through an ExplorerBinder.
 */
package app.landmarks;

public abstract class BundleExplorerPresenter extends ExplorerPresenter
    {
    protected final ExplorerOptions extras;


    public BundleExplorerPresenter(AppContext session,EventKey creationEvent,ExplorerOptions extras)
        {
        super(session,creationEvent);
        this.extras = extras;
        }

    @Override
    protected void onExplorerCreated(ExplorerPage explorer)
        {
        super.onExplorerCreated(explorer);

        // onExplorerAttached sets this.explorer before it calls this method, so the field and the
        // argument hold the same page.
        if(extras != null)
           new ExplorerBinder(session,this.explorer,extras);
        }
    }
