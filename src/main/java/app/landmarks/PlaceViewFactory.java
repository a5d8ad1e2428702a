/*
 * Keeps at most one current PlaceView for an explorer. showPlace destroys the previous view before
 * making a new one through the overridable createView, and onViewRemoved forgets a view once it is
 * gone. The lock guards currentView across these calls.
 */
package app.landmarks;

import android.view.View;

public class PlaceViewFactory
    {
    protected final ExplorerPage explorer;
    protected final HostContext      context;
    protected       PlaceView  currentView = null;
    protected final Object     lock       = new Object();
    
    
    public PlaceViewFactory(ExplorerPage explorer)
        {
        this.explorer = explorer;
        this.context  = explorer.getHost();
        }
    
    public HostContext getHost()
        {
        return context;
        }
    
    public ExplorerPage getExplorer()
        {
        return explorer;
        }
    
    /** Loads the explorer's place again. */
    public void reload()
        {
        explorer.reload();
        }
    
    public PlaceView showPlace(Place place)
        {
        synchronized(lock)
            {
            if(currentView!=null)
                {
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
            // The identity check means removing an older view does not clear a newer current one.
            if(this.currentView == view)
               currentView = null;
            }
        }
    
    /**
     * A view that tells that the shown place holds nothing (no folders), which becomes the current
     * view; null while no place shows.
     */
    public View getEmptyViewOpt()
        {
        final Place place = explorer.getPlace();
        if(place==null)
           return null;
        // Goes through showPlace, so the returned view replaces and destroys any current view; the
        // text is the plural folder form for a count of 0.
        final PlaceView view = showPlace(place);
        view.setIcon_UIT(DrawableIds.atk_toolkit_explorer_cell_folder_36);
        view.setText_UIT(Resources.getPluralString(0,StringResourceIds.core_explorer_nb_folder_1p,StringResourceIds.core_explorer_nb_folders_1p));
        return view;
        }
    
    /**
     * Hook for subclasses; the base version returns a plain PlaceView.
     */
    protected PlaceView createView(HostContext context,Place place)
        {   
        return new PlaceView(context,place);
        } 
    }
