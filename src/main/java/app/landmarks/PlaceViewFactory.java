package app.landmarks;

import android.view.View;

/**
 * Keeps at most one current PlaceView. Showing a new place destroys the previous view first.
 */
public class PlaceViewFactory
    {
    protected final Explorer   explorer;
    protected final HostContext      context;
    protected       PlaceView  currentView = null;
    protected final Object     lock       = new Object();
    
    
    public PlaceViewFactory(Explorer explorer)
        {
        this.explorer = explorer;
        this.context  = explorer.getHost();
        }
    
    public PlaceView showPlace(Place place)
        {
        synchronized(lock)
            {
            if(currentView!=null)
                {
                // Destroyed before the new view is created, so two views never coexist.
                currentView.destroy();
                currentView = null;
                }
            
            currentView = createView(context,place);
            
            return currentView;
            }
        }
    
    public void onViewRemoved(View view)
        {
        synchronized(lock)
            {
            // Reference comparison: removing a view other than the current one leaves currentView
            // intact.
            if(this.currentView == view)
               currentView = null;
            }
        }
    
    /**
     * Overridable hook for subclasses that return a specialized view.
     */
    protected PlaceView createView(HostContext context,Place place)
        {   
        return new PlaceView(context,place);
        } 
    }
