/*
 * Creation arrives through creationEvent. onExplorerAttached then subscribes to the explorer's
 * browse and destroyed events, navigates to a pending, remembered or first available place, and
 * restores the list selection. Browse events update lastPlace and the header, while the destroyed
 * event stores the list position and drops both subscriptions. saveState and restoreState persist
 * the place and the position under a prefix chosen by the caller. The lock guards the explorer
 * field and the attach and detach steps.
 */
package app.landmarks;

import android.content.Context;

/**
 * Keeps track of an explorer across its creation and destruction:
 * the last browsed place and the list position.
 */
public abstract class ExplorerPresenter implements Clickable
    {
    protected final ExplorerEvents   events      = new ExplorerEvents();
    protected final Object           lock        = new Object();
    protected       ExplorerPage         explorer    = null;
    
    protected EventKey           browseEvent   = null;
    protected EventKey           destroyedEvent= null;
    protected final EventKey     creationEvent;

    private         Place            lastPlace   = new EmptyPlace();
    /**
     * Place asked for by openExplorer while no explorer existed; onExplorerAttached consumes it
     * and clears it.
     */
    private         Place            pendingPlace= null;
    private         int              listPosition= 0;

    protected final AppContext session;

    public ExplorerPresenter(AppContext session,EventKey creationEvent)
        {
        this.session       = session;
        this.creationEvent = creationEvent;

        this.creationEvent.addListener(this,101);
        }

    public ExplorerEvents getEvents()
        {
        return events;
        }
    
    public Place getLastPlace()
        {
        return lastPlace;
        }
    
    protected abstract ExplorerPage createExplorerImpl();

    /**
     * Creates an explorer only when none is attached; because pendingPlace is left unset, the
     * attach step then shows lastPlace.
     */
    public void ensureExplorer()
        {
        synchronized(lock)
            {
            if(explorer==null)
               createExplorerImpl();
            }
        }
    
    public ExplorerPage openExplorerInContext(final Context ctx,final Place place)
        {
        return openExplorer(new ActivityContext(ctx),place);
        }

    /**
     * An invalid place shows an error and returns null. With an explorer attached, that explorer
     * navigates in place; otherwise the place waits in pendingPlace until the new explorer
     * attaches. If createExplorerImpl fires creationEvent on this thread, the reentrant lock lets
     * onExplorerAttached run inside this block.
     */
    public ExplorerPage openExplorer(HostContext sc,final Place place)
        {
        if(!place.isValid())
            {
            Messages.showError(sc,Resources.getString(StringResourceIds.core_toolkit_error)+StringUtils.SEPARATOR+place.getDescription());
            return null;
            }
        
        synchronized(lock)
           {
           if(explorer!=null)
               {
               explorer.navigate(place);
               return explorer;
               }
            else
               {
               this.pendingPlace = place;
               return createExplorerImpl();
               }
           }
        }

    protected void saveState(Attributes atts,String prefix,boolean showInnovationOpt)
        {
        // The position of an explorer still shown is taken now, not when it closes.
        if(explorer!=null)
            listPosition = explorer.getListSelection_UIT();
        PlaceSaver ps = new PlaceSaver();
        ps.save(atts,lastPlace,prefix,events.placeSaved);
        // Example: prefix main stores the position under the key main_Pos, and with
        // showInnovationOpt false that key is removed instead.
        if(showInnovationOpt)
            atts.putInt(prefix+"_"+"Pos",listPosition);
        else
            atts.remove(prefix+"_"+"Pos");
        }
    
    protected void restoreState(Attributes atts,String prefix,GeocodeQuery geomanager)
        {
        PlaceRestorer pr = new PlaceRestorer();
        Place tmp = pr.restore(atts,prefix,events.placeRestored,geomanager);
        // A missing or invalid restored place keeps the current lastPlace, and a missing position
        // key keeps the current listPosition.
        if(tmp!=null)
           {
           if(tmp.isValid())
               lastPlace = tmp;
           }
        listPosition = atts.getInt(prefix+"_"+"Pos",listPosition);
        }
    
    protected void onExplorerCreated(ExplorerPage explorer)
        {
        Log.debug(this,"notifying clients the explorer creation...");
        EventRegistry.fire(events.created, explorer);
        }

    protected void onExplorerAttached(ExplorerPage exp)
        {
        explorer = exp;

        //
        // The navigation manager of the explorer layout
        //
        browseEvent    = explorer.getScreen().getEventBus().browseEvent;
        destroyedEvent = explorer.getScreen().getEventBus().destroyed;

        browseEvent.addListener(this,-1);
        destroyedEvent.addListener(this,101);
        
        onExplorerCreated(explorer);
        
        Log.info(this,"explorer created...");
        
        // A place from openExplorer wins, else lastPlace is used. An EmptyPlace or an invalid
        // place is replaced by the first entry in getPlaces() with a non-null place; if no entry
        // has one, nothing is navigated.
        if(pendingPlace==null)
            pendingPlace = lastPlace;
           
        if(pendingPlace instanceof EmptyPlace || !pendingPlace.isValid())
           {
           for(PlaceEntry place : explorer.getPlaces())
               {
               Place p = place.getPlace();
               if(p!=null)
                  {
                  explorer.navigate(p);
                  break;
                  }
               }
           }
        else
           explorer.navigate(pendingPlace);
        
        // The selection is restored after navigation, and pendingPlace is cleared so a later
        // attach cannot reuse it.
        explorer.getList().setListSelection_UIT(listPosition);
        pendingPlace = null;
        }
    
    /**
     * Needs an attached explorer, because the list selection is read before the reference is
     * dropped.
     */
    protected void detachExplorer()
        {
        // Save current position before removing controller
        listPosition = explorer.getList().getListSelection_UIT();
        
        browseEvent.removeListener(this);
        destroyedEvent.removeListener(this);
        
        explorer = null;
        browseEvent = null;
        destroyedEvent = null;

        Log.info(this,"explorer destroyed...");
        }

    @Override
    public void onEvent(EventKey    event,EventData data)
        {
        // Keys are matched by identity. browseEvent and destroyedEvent are null while no explorer
        // is attached, so those branches match only while one is.
        if(event==creationEvent)
            {
            Log.debug(this,"onExplorerCreated");
            synchronized(lock)
                {
                onExplorerAttached(data.get(ExplorerPage.class));
                }
            }
        else if(event==destroyedEvent)
            {
            Log.debug(this,"onExplorerDestroyed");
            synchronized(lock)
                {
                detachExplorer();
                }
            }
        else if(event==browseEvent)
            {
            // An empty place leaves lastPlace unchanged, but the header and subtitle still follow
            // it.
            Place place = (Place)data.get(0);
            if(!place.isEmpty())
                lastPlace = place;
            Log.info(this,"browsing place type '"+place.getClass().getSimpleName()+"'...");
            explorer.setHeader(place.getTitle());
            explorer.setSubtitle(place.getSubtitle());
            }
        }
    }
