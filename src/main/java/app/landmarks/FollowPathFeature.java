/*
 * Drives follow-path mode. It adds a "follow path" action to track landmarks, opens the options
 * dialog, and then creates or updates a FollowPathHandler selection together with a
 * FollowPathCoreHandler. coreHandler is the shared state: null means the mode is inactive, and
 * setup, restore, release and lifecycle events all test it. A follow selection is saved as a
 * "FollowPath" key holding the object id and rebuilt on restore. When the selection changes away
 * from a FollowPathHandler, a posted task releases the core handler. Host resume restarts the core
 * handler, and host stop releases it without stopping it.
 */
package app.landmarks;

/**
 * Creates feature controller to provide support for handling follow-path selections.
 */
public class FollowPathFeature implements AttachableFeature, EventListener
{
    //######################################################################################################################
    // Instance variables
    private final FeatureSet            coreService;
    private final MenuModule            uiService;
    private final AppContext            appContext;
    private final EventSource           actionBus;
    private final HostEvents            layerManager;
    /**
     * Null until follow mode is set up or a restored handler is wired in; releaseCore replaces it
     * with the result of Refs.release.
     */
    private FollowPathCoreHandler coreHandler = null;
    private final MenuSelection         pathSelection;
    private final CoreEvents            coreEvents;
    /**
     * Package-visible so FollowPathContextListener can clear the selection.
     */
    final MenuSelection         selectionOwner;
    private final MenuSelection         eventHub;
    private final PathRenderer          pathRenderer;
    
    //######################################################################################################################
    /**
     * Instantiates a new feature controller.
     */
    public FollowPathFeature(AppContext appContext)
    {
        // Modules 2 and 3 are cast straight to FeatureSet and MenuModule, so the cast throws if
        // those ids hold other types.
        coreService = (FeatureSet)appContext.getModules().get(2);
        uiService = (MenuModule)appContext.getModules().get(3);
        
        this.appContext = appContext;
        actionBus = this.appContext.getEventSource();
        layerManager = appContext.getActivity().getHostEvents();
        
        pathSelection = coreService.getSelection();
        coreEvents = coreService.getEvents();
        // pathSelection and selectionOwner are both read from getSelection, and eventHub is the
        // same reference as selectionOwner, so selection events and selection changes go through
        // one object.
        selectionOwner = coreService.getSelection();
        eventHub = selectionOwner;
        
        pathRenderer = new PathRenderer(appContext, appContext.getActivity(),
                ResourceIds.landmarks_follow_path, StringUtils.toCode("FLP"));
        
        // When no LocationTracker module is found the feature still works; it just neither starts
        // nor later asks it for updates.
        LocationTracker locationTracker = appContext.getModules().find(LocationTracker.class);
        if (locationTracker != null)
            locationTracker.start();
    }
    
    //######################################################################################################################
    public static FeatureFactoryBase createFactory(AppContext appContext)
    {
        // The factory is declared dependent on the FeatureSet module, which the constructor reads
        // as module 2.
        return new FollowPathFactory(appContext, ResourceIds.landmarks_follow_path,
                appContext).dependsOn(FeatureSet.MODULE_ID);
    }
    
    @Override
    public void onStart(GeocodeQuery scope)
    {
        //
        // Register the selection, explorer and host listeners
        
        eventHub.restoreRequested.addListener(this);
        // Listening to restore and save lets a follow selection survive through a "FollowPath"
        // key; selectionChanged lets the feature release the core handler once another selection
        // replaces this one.
        eventHub.saveRequested.addListener(this);
        eventHub.selectionChanged.addListener(this, 100);
        
        coreEvents.landmarkActions.addListener(this);
        
        layerManager.resumed.addListener(this, 100);
        layerManager.stopped.addListener(this);
    }
    
    //######################################################################################################################
    private FollowPathHandler createHandler(PathObject path)
    {
        // Used only when a saved selection is restored. It returns null when a core handler
        // already exists, which leaves the restore result unset.
        FollowPathHandler handler;
        
        // The core handler is not built here; onCoreCreated builds it around whichever
        // FollowPathHandler is then selected. Settings come from preferences, because the saved
        // key carries only the path.
        if (coreHandler == null)
        {
            // The core handler is attached once the core has been created
            actionBus.coreCreated.addListener(this, 50);
            
            FollowPathSettings settings = new FollowPathSettings(appContext.getSettings().getPreferences());
            
            handler = new FollowPathHandler(appContext, coreService, path, settings);
        }
        
        else
        {
            Log.error(this, "_doRestoreHandlerOpt_BT", "Path follower handler already exists!");
            
            handler = null;
        }
        
        return handler;
    }
    
    /**
     * Expects the restored FollowPathHandler to be the current selection by the time the core
     * exists; otherwise it only logs, and follow mode stays without a core handler.
     */
    private void onCoreCreated()
    {
        if (coreHandler == null)
        {
            MapSelection selectionHandler = selectionOwner.getCurrent();
            
            if (selectionHandler instanceof FollowPathHandler)
                coreHandler = Lifecycle.attach(new FollowPathCoreHandler(appContext, coreService, uiService,
                        (FollowPathHandler)selectionHandler));
            
            else Log.error(this, "_afterCoreCreated_UIT", "Path follower selector has been removed!");
        }
        
        else Log.error(this, "_afterCoreCreated_UIT", "Path follower wrong state after core loaded!");
    }
    
    /** Starts following the provided path with the supplied settings. */
    void startFollowPath(PathObject path, FollowPathSettings settings)
    {
        // Saved first, so a later restore, which reads preferences in createHandler, uses the same
        // choices.
        settings.save();
        // With a warning distance above 0, for example the default 25, the renderer prepares first
        // and FollowPathSetupTask runs the setup afterwards; with 0 ("don't warn me") setup runs
        // at once.
        if (settings.warnMeters > 0)
        {
            FollowPathSetupTask task = new FollowPathSetupTask(this, this, path, settings);
            
            pathRenderer.prepare(appContext.getActivity(), task);
        }
        else setupFollowPath(path, settings);
    }
    
    void setupFollowPath(PathObject path, FollowPathSettings settings)
    {
        // Resets the menu controller before any handler is created or changed.
        uiService.getController().reset();
        
        if (coreHandler == null)
        {
            // Follow path mode is being started for the first time
            
            // Create new selector and select in manager
            
            FollowPathHandler handler = new FollowPathHandler(appContext, coreService, path, settings);
            
            // The core handler is attached and started with no handler, and only then given one;
            // the path is made current and the handler selected after that.
            coreHandler = Lifecycle.attach(new FollowPathCoreHandler(appContext, coreService, uiService, null));
            coreHandler.start();
            coreHandler.setHandler(handler);
            
            coreService.getPaths().setCurrent(path);
            pathSelection.select(handler);
            
            // With explore on, the location tracker, when present, is asked for an update so the
            // new mode takes effect.
            if (settings.explore)
                notifyFollowPathChanged();
        }
        
        else
        {
            // Follow path mode is being re-started because settings were modified
            
            MapSelection selectionHandler = pathSelection.getCurrent();
            
            if (selectionHandler instanceof FollowPathHandler)
            {
                // A new handler is built only when the path id differs or the reverse flag
                // flipped; a change only to loop, threshold, warning or explore is applied to the
                // existing handler in place. For example, turning reverse on for the same path
                // replaces the handler, while raising the threshold from 50 to 100 does not.
                FollowPathHandler handler = (FollowPathHandler)selectionHandler;
                
                // Check if the path selected/tracking has changed
                
                if ((!handler.getPathId().equals(path.getId())) || (handler.getSettings().reverse != settings.reverse))
                {
                    // Create new selector and select in manager
                    
                    handler = new FollowPathHandler(appContext, coreService, path, settings);
                    
                    coreService.getPaths().setCurrent(path);
                    pathSelection.select(handler);
                    coreHandler.setHandler(handler);
                }
                
                else
                {
                    // Changing another setting, simply apply the new settings to the handler
                    
                    handler.applySettings(settings);
                    coreHandler.setHandler(handler);
                }
                
                if (settings.explore)
                    notifyFollowPathChanged();
            }
            
            else
            {
                // A core handler without a FollowPathHandler selection is inconsistent, so it is
                // stopped and released to return to the inactive state.
                Log.error(this, "_onFollowPathSetupModified_UIT", "Path follower internal state error!");
                
                releaseCore(true);
            }
        }
    }
    
    private void notifyFollowPathChanged()
    {
        LocationTracker locationTracker = appContext.getModules().find(LocationTracker.class);
        if (locationTracker != null)
            locationTracker.requestUpdate();
    }
    
    //######################################################################################################################
    private void restoreAsync(boolean release)
    {
        // Posted to the host so the release runs later, not inside the selectionChanged dispatch
        // that asked for it.
        appContext.getHost().post(new FollowPathReleaseTask(this, this, release));
    }

    /**
     * release=true stops the core handler before releasing it. The destroyed event passes false
     * and releases it without stopping. The field takes whatever Refs.release returns.
     */
    final void releaseCore(boolean release)
    {
        // Release core follow-path listener resources
        
        if (coreHandler != null)
        {
            if (release)
                coreHandler.stop();
            
            coreHandler = Refs.release(coreHandler);
        }
    }
    
    //######################################################################################################################
    public void showContextMenu(HostContext activity, PathObject pathObject)
    {
        // If requireContextAccess throws ServiceException, the catch below swallows it and no
        // dialog is shown.
        try{appContext.getProximityStore().requireContextAccess(activity.getContext());
            
            // The dialog and the listener share one settings object, so what the dialog saves on
            // the positive button is exactly what the listener passes to startFollowPath.
            FollowPathSettings settings = new FollowPathSettings(appContext.getSettings().getPreferences());
            FollowPathContextListener listener = new FollowPathContextListener(this, pathObject, settings);
            FollowPathDialog dialog = new FollowPathDialog(appContext, activity, settings, pathRenderer);
            
            MapSelection selectionHandler = selectionOwner.getCurrent();
            // The "remove target" neutral button appears only when the current selection's target
            // is this very path object, compared by reference.
            if (selectionHandler != null)
                if (selectionHandler.getTarget() == pathObject)
                    dialog.addNeutralButton(ResourceIds.landmarks_context_menu_target_remove);
            
            dialog.setListener(listener);
            dialog.show();
        }catch(ServiceException ignored){}
    }
    
    private void addLandmarkAction(ExplorerContext explorer, PathObject path)
    {
        // Paths without a valid id get no action, since a follow selection is saved and restored
        // through that id.
        if (path.getId().isValid())
        {
            FollowPathStartListener listener = new FollowPathStartListener(this, this, explorer, path);
            
            // Order 21 positions the entry among the popup's other items.
            explorer.getPopup().addItem(new MenuItem(ResourceIds.landmarks_follow_path, DrawableIds.app_action_start_24,
                    listener).setOrder(21));
        }
    }
    
    //######################################################################################################################
    @Override
    public void onEvent(EventKey event, EventData args)
    {
        if (event == coreEvents.landmarkActions)
        {
            ExplorerContext explorer = (ExplorerContext)args.getFirst();
            MapObject landmark = (MapObject)args.getSecond();
            
            // Only TrackPath and TrackRoute landmarks get the action, and both are then treated as
            // PathObject.
            if (landmark instanceof TrackPath || landmark instanceof TrackRoute)
                addLandmarkAction(explorer, (PathObject)landmark);
        }
        
        else if (event == eventHub.restoreRequested)
        {
            String tokenType = (String)args.getFirst();
            String query = (String)args.getSecond();
            GeocodeQuery scope = args.getArg2(GeocodeQuery.class);
            
            // Only keys of type "FollowPath" are handled. The query is split and its first two
            // parts go to the object lookup; any other token type, or a found object that is not a
            // path, leaves the result unset.
            if (tokenType.equals("FollowPath"))
            {
                String[] queryParts = StringUtils.split(query);
                MapObject object = (MapObject)EventRegistry.query(coreEvents.objectLookup, queryParts[0], queryParts[1], scope);
                
                if (object instanceof PathObject)
                    args.setResult(createHandler((PathObject)object));
            }
        }
        
        else if (event == eventHub.saveRequested)
        {
            MapSelection handler = (MapSelection)args.getFirst();
            
            if (handler instanceof FollowPathHandler)
            {
                String objectId = (String)EventRegistry.query(coreEvents.idLookup, handler.getTarget());
                
                // When the id lookup yields null, no key is produced and the follow selection is
                // not saved.
                if (objectId != null)
                    args.setResult(StringUtils.makeKey("FollowPath", objectId));
            }
        }
        
        else if (event == eventHub.selectionChanged)
        {
            // Any change to a selection that is not a FollowPathHandler, including clearing it to
            // null, posts a release that also stops the core handler.
            if (!(selectionOwner.getCurrent() instanceof FollowPathHandler))
                restoreAsync(true);
        }
        
        else if (event == actionBus.coreCreated)
            onCoreCreated();
        
        else if (event == layerManager.resumed)
        {
            // Resume restarts an existing core handler; stop releases it, passing false so stop is
            // not called first.
            if (coreHandler != null)
                coreHandler.start();
        }
        
        else if (event == layerManager.stopped)
            releaseCore(false);
    }
    
    //######################################################################################################################
}
