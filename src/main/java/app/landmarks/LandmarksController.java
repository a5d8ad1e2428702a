/*
 * Adds the landmarks provider to one explorer page and switches that page between a sign-in prompt
 * and a live session browser. It listens to the service's session events and to the page's browse
 * and destroyed events. When a session arrives or leaves, it swaps the ExplorerController and
 * navigates back to My Landmarks. The browse listener is attached only while no ExplorerController
 * exists, so the sign-in or unavailable panel appears only without a session. Sign-in and sign-up
 * run through input dialogs, their click listeners and result callbacks, which call back into this
 * controller and into the service.
 */
package app.landmarks;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class LandmarksController
    implements NodeProvider, NodeSelectionListener, Clickable
{
    final LandmarksService service;
    final ExplorerPage host;
    private final AppContext app;
    private final SessionEvents2 sessionState;
    /**
     * This field and explorerState both take the same screen event bus, so both address one bus.
     */
    private final EventBus myLandmarksState;
    private final EventBus explorerState;

    /**
     * Set by setSession when a session is given. SettingsClickListener reads it to choose between
     * the root menu and My Landmarks.
     */
    ExplorerController explorerController = null;


    public LandmarksController( AppContext app, LandmarksService service, ExplorerPage host, LandmarksSession session )
    {
        this.app = app;
        this.service = service;
        this.sessionState = this.service.getSessionHolder();
        this.host = host;

        this.explorerState = this.host.getScreen().getEventBus();
        this.myLandmarksState = this.host.getScreen().getEventBus();

        this.host.registerProvider( this );

        this.sessionState.sessionCreated.addListener( this );
        this.sessionState.sessionDestroyed.addListener( this );

        this.myLandmarksState.browseEvent.addListener( this );

        this.explorerState.destroyed.addListener( this );

        // Called last, after the browse listener is added, so a non-null session removes that
        // listener again at once and the sign-in panel never shows on a signed-in page.
        setSession( session );
    }


    private void detachSession()
    {
        // Dropping the session first re-adds the browse listener if a controller existed, and the
        // removal below then takes it off, so no listener stays on the buses.
        setSession( null );

        this.sessionState.sessionCreated.removeListener( this );
        this.sessionState.sessionDestroyed.removeListener( this );

        this.myLandmarksState.browseEvent.removeListener( this );

        this.explorerState.destroyed.removeListener( this );
    }


    @Override
    public int getSortOrder()
    {
        return 100;
    }


    @Override
    public Row[] createItems( final ExplorerNode explorerNode )
    {
        final ProviderNode provider;
        {
            final ClickListener settingsListener = new SettingsClickListener( this, explorerNode );
            final RowRenderer rowRenderer = new SettingsRowDecorator( this, explorerNode, settingsListener );
            final CharSequence name = Resources.getString( ResourceIds.landmarks_ldks_provider_title );
            provider = new ProviderNode( rowRenderer, name );
            // The page gets one provider entry holding a single My Landmarks folder row. Its
            // renderer adds the settings button to the first row, and this controller handles
            // selection of the row.
            provider.addItem( new FolderRow( ResourceIds.landmarks_folder_name_my_landmarks, null, this ) );
        }

        final Row[] providerItems = { provider };
        return providerItems;
    }


    @Override
    public Entry createRootNode()
    {
        return new MyLandmarksEntry();
    }


    final void showMyLandmarks()
    {
        host.navigate( new MyLandmarksEntry() );
    }


    private void setSession( LandmarksSession session )
    {
        // Releasing the old controller puts the browse listener back so the sign-in panel can show
        // again; building a new one takes it off. Passing null only tears down, and passing a
        // session while one exists replaces it.
        if( explorerController != null )
        {
            explorerController = Refs.release( explorerController );
            myLandmarksState.browseEvent.addListener( this );
        }
        if( session != null )
        {
            explorerController = new ExplorerController( app, service, session, host );
            explorerController.onStart();
            myLandmarksState.browseEvent.removeListener( this );
        }
    }


    private void showSignInOrUnavailable()
    {
        // Nothing is added while a session controller exists. With grants, the page gets the
        // sign-in/sign-up view, whose buttons call signIn and signUp here; without grants, it gets
        // a centered unavailable message.
        if( explorerController == null )
        {
            if( app.getGrants().isGranted() )
            {
                final SignInSignUpView signInSignUpView = new SignInSignUpView( this.host.getContext(), this );
                final ViewBlock node = new ViewBlock( signInSignUpView );

                this.host.addContent( node );
            }
            else
            {
                final StyleProvider style = StyleProvider.get();
                final Context ctx = this.host.getContext();
                final FrameLayout layout = style
                    .center( style
                        .createTextView( ctx, StyleIds.atk_framework_dialog_complex_description, Resources.getString( ResourceIds.landmarks_ldks_provider_unavailable ) ),
                        20, Gravity.CENTER );
                final ViewBlock node = new ViewBlock( layout );

                this.host.addContent( node );
            }
        }
    }


    /*
     * Sign in / Sign up callbacks
     */
    public void signIn()
    {
        showSignInDialog( null, null );
    }

    final void showSignInDialog( final String caption, final String initialAccountId )
    {
        new UsernameInputForm(
            host.getContext(),
            ResourceIds.landmarks_ldks_signin_button,
            new SignInDialogListener( this, this ),
            caption, initialAccountId ).show();
    }


    void doSignIn( final HostContext ctx, final long accountId, final String password )
    {
        try
        {
            // The raw key resource is read on every attempt and sent with the request. Any
            // failure, including a read error, is only logged, and no dialog is reshown.
            final byte[] bytes = AppResources.readRawResource( RawIds.key, 162 );

            LdksRegisterRequest.sendRows(
                ctx,
                ResourceIds.landmarks_ldks_signin_button,
                bytes,
                new SignInResultCallback( this, password, accountId ),
                accountId,
                password );
        }
        catch( Throwable e )
        {
            Log.warn( this, e, "_doSignIn_UIT" );
        }
    }


    public void signUp()
    {
        showSignUpDialog( null, null, null );
    }

    void showSignUpDialog( String caption, String username, String email )
    {
        new SignUpInputForm(
            host.getContext(),
            ResourceIds.landmarks_ldks_signup_button,
            new SignUpDialogListener( this, this ),
            caption, username, email ).show();
    }


    final void doSignUp( final HostContext ctx, final String username, final String password, final String email )
    {
        try
        {
            final byte[] bytes = AppResources.readRawResource( RawIds.key, 162 );

            // Sign-up uses the counted request form; its callback reports either success with the
            // new account id or failure with a code.
            LdksRegisterRequest.sendCounted(
                ctx,
                ResourceIds.landmarks_ldks_signup_button,
                bytes,
                new SignUpResultCallback( this, password, username, email ),
                username, password, email );
        }
        catch( Throwable e )
        {
            Log.warn( this, e, "_doSignUp_UIT" );
        }
    }


    @Override
    public void onSelect( FolderRow folder )
    {
        final int nameId = folder.getNameId();

        if( nameId == ResourceIds.landmarks_folder_name_my_landmarks )
            showMyLandmarks();
    }


    @Override
    public boolean isActive( FolderRow folder )
    {
        final int nameId = folder.getNameId();

        // The row is active only while the page's current place is a My Landmarks node.
        return nameId == ResourceIds.landmarks_folder_name_my_landmarks && host.getPlace() instanceof MyLandmarksNode;
    }


    @Override
    public void onEvent( final EventKey sender, final EventData data )
    {
        if( sender == myLandmarksState.browseEvent )
        {
            // The browse event's first value is the entry being browsed; only a My Landmarks entry
            // brings up the prompt.
            final Object node = data.get( 0 );

            if( node instanceof MyLandmarksEntry ) {
                showSignInOrUnavailable();
            }
        }
        else if( sender == sessionState.sessionCreated )
        {
            // Installs the new session, then navigates so the page shows My Landmarks with the
            // session browser.
            setSession( data.get( LandmarksSession.class ) );
            showMyLandmarks();
        }
        else if( sender == sessionState.sessionDestroyed )
        {
            setSession( null );
            showMyLandmarks();
        }
        else if( sender == explorerState.destroyed )
        {
            Log.info( this, "onExplorerDestroyed" );
            // The page is gone, so this drops the session controller and unhooks every listener,
            // leaving this controller with no bus references.
            detachSession();
        }
    }
}
