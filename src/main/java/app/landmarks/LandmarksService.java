/*
 * Owns the landmarks session for the app. It restores the session from saved attributes on start,
 * writes it back on each save event, builds it on sign-in, and tears it down on sign-out or when
 * the host stops. Session changes are announced through sessionHolder, which each
 * LandmarksController listens to. Each explorer page created gets its own controller, handed the
 * current session. Account-changed events evict the cached explorer wrapper of the changed object.
 */
package app.landmarks;

public class LandmarksService
    implements AttachableFeature, Clickable
{
    private final AppContext app;
    private final FeatureSet ldksContext;
    private final HostEvents account;
    private final ScreenEvents prefs;
    private final ExplorerEvents explorerEvents;
    /**
     * Source of sessionCreated and sessionDestroyed; created once with the service and shared with
     * controllers through getSessionHolder.
     */
    private final SessionEvents2 sessionHolder = new SessionEvents2();

    /**
     * Null while signed out; a controller given no session shows the sign-in prompt instead of a
     * browser.
     */
    private LandmarksSession session = null;
    /** The details of the session's items, one per session. */
    private ExplorerItemBinder binder = null;


    public LandmarksService( final AppContext app )
    {
        this.ldksContext = app.getServices().get( FeatureSet.class );
        this.app = app;
        this.account = this.app.getHost().getEvents();
        this.prefs = this.app.getState().getEvents();
        this.explorerEvents = this.ldksContext.getExplorer().getEvents();
    }


    public static FeatureFactoryBase create( final AppContext app )
    {
        LandmarksServiceProvider provider = new LandmarksServiceProvider( app, ResourceIds.landmarks_ldks_provider_title, app );
        return provider.dependsOn( FeatureSet.MODULE_ID );
    }


    @Override
    public void onStart( final GeocodeQuery query )
    {
        this.account.stopped.addListener( this );
        this.prefs.saveEvent.addListener( this );
        this.explorerEvents.created.addListener( this );
        Accounts.get().accountChanged.addListener( this );

        final Attributes attrs = this.app.getState().getAttributes();

        // Symbol settings are restored from their own key even when no session was saved.
        SymbolKeys.restore( attrs.get( "Lds_Sym_Dis", (String) null ) );

        restoreState( query, attrs );
    }


    public SessionEvents2 getSessionHolder()
    {
        return this.sessionHolder;
    }


    private void restoreState( final GeocodeQuery query, final Attributes attrs )
    {
        try
        {
            // A saved session needs both a nonzero id and a token; with id 0 or no token, nothing
            // is restored and the service stays signed out.
            final long id = attrs.getLong( "Ldks_Id", 0L );
            final String token = attrs.get( "Ldks_Pwd", (String) null );
            final boolean publicDisplay = attrs.getBoolean( "Ldks_Pub_Disp", false );

            if( id != 0L && token != null )
            {
                query.setTitle( Resources.getString( ResourceIds.landmarks_ldks_provider_title ) );

                // Without grants, no session is built and only a warning is logged.
                if( this.app.getGrants().isGranted() )
                {
                    this.session = new LandmarksSession( this.app, this.ldksContext, this, id );
                    this.binder = new ExplorerItemBinder( this.app, this.ldksContext, this.session );

                    // The public display flag is restored and connect is called with the saved
                    // token before the session is announced to listeners.
                    this.session.getPageSync().setEnabled( publicDisplay );
                    this.session.connect( this.app.getHost(), token, false );
                    this.session.getExplorer().getSelection().restoreLastCreateAddress( attrs );

                    EventRegistry.fire( this.sessionHolder.sessionCreated, this.session );
                }
                else
                {
                    Log.warn( this, "_doRestoreSession_BT", "failed to log in online landmarks: no grants" );
                }
            }
        }
        catch( final Throwable e )
        {
            Log.error( this, e, "_doRestoreSession_BT" );
        }
    }


    private void saveState( final Attributes attrs )
    {
        // Symbol keys are written on every save, with or without a session.
        attrs.put( "Lds_Sym_Dis", SymbolKeys.generate() );

        if( this.session != null )
        {
            this.session.getExplorer().getSelection().saveLastCreateAddress( attrs );
            attrs.put( "Ldks_Id", this.session.getSessionId() );
            attrs.put( "Ldks_Pwd", this.session.getToken() );
            attrs.putBoolean( "Ldks_Pub_Disp", this.session.getPageSync().isEnabled() );
        }
        else
        {
            // With no session, every stored key is removed, so the next restoreState finds no id
            // and skips restore.
            attrs.remove( "Ldks_Create_Addr" );
            attrs.remove( "Ldks_Id" );
            attrs.remove( "Ldks_Pwd" );
            attrs.remove( "Ldks_Pub_Disp" );
        }
    }


    public void doSignInLdks( final HostContext ctx, final SyncEntry entry, final String password )
    {
        try
        {
            // Any existing session is torn down first, firing sessionDestroyed, so two sessions
            // are never held at once here.
            signOut();

            this.app.getGrants().request( ctx );

            this.session = new LandmarksSession( this.app, this.ldksContext, this, entry.getId() );
            this.binder = new ExplorerItemBinder( this.app, this.ldksContext, this.session );

            this.session.sendMessage( entry, password );

            this.session.getPageSync().setEnabled( false );

            // sessionCreated fires only after the message is sent and public display is turned
            // off; a failure in the earlier steps means the event is not fired.
            EventRegistry.fire( this.sessionHolder.sessionCreated, this.session );
        }
        catch( LdksException e )
        {
            // A protocol failure drops the half-built session and binder, so the service is back
            // to signed out.
            if( this.session != null )
            {
                this.session = Refs.release( this.session );
            }
            if( this.binder != null )
            {
                this.binder.release();
                this.binder = null;
            }
        }
        catch( Throwable e )
        {
            // Other errors go to the shared handler first; only if it declines are they logged and
            // the stack trace shown in an error dialog.
            if( !ErrorHandler.handle( ctx, e ) )
            {
                Log.error( this, e, "doSignInLdks_UIT" );
                DialogFactory.showError( ctx, (CharSequence) android.util.Log.getStackTraceString( e ) );
            }
        }
    }


    public void signOut()
    {
        if( this.session != null )
        {
            // signOffAndDestroy is used here, while quit only releases the session reference.
            this.session.signOffAndDestroy();
            this.session = null;
            this.binder.release();
            this.binder = null;
            EventRegistry.fire( this.sessionHolder.sessionDestroyed );
        }
    }


    private void quit()
    {
        Log.debug( this, "_doQuit_UIT" );

        if( this.session != null )
        {
            this.session = Refs.release( this.session );
            this.binder.release();
            this.binder = null;
            EventRegistry.fire( this.sessionHolder.sessionDestroyed );
        }
    }


    private void onAccessChanged( AccessObject object )
    {
        // Evicting the changed object's cached explorer wrapper makes the next get build a fresh
        // one; regions are also queued for sync by their key.
        NodeCache.evict( object );

        if( object instanceof AccessRegion )
        {
            SyncQueue.enqueue( AccessRegion.keyOf( (AccessRegion) object ) );
        }
    }


    @Override
    public void onEvent( final EventKey sender, final EventData data )
    {
        if( sender == this.explorerEvents.created )
        {
            Log.info( this, "onExplorerCreated" );
            final ExplorerPage explorer = data.get( ExplorerPage.class );
            // Each new explorer page gets a controller with the current session, which may be
            // null. The controller wires itself to the page, so this service keeps no reference to
            // it.
            new LandmarksController( this.app, this, explorer, this.session );
        }
        else if( sender == Accounts.get().accountChanged )
        {
            onAccessChanged( data.get( AccessObject.class ) );
        }
        else if( sender == this.prefs.saveEvent )
        {
            saveState( data.get( Attributes.class ) );
        }
        else if( sender == this.account.stopped )
        {
            quit();
        }
    }
}
