/*
 * Receives the sign-in reply. A returned row goes to the service to build the session; a status
 * instead reopens the sign-in dialog with a message and the encoded account id prefilled.
 */
package app.landmarks;

class SignInResultCallback
    implements LdksRowListener
{

    final LandmarksController controller;
    private final String password;
    private final long accountId;


    SignInResultCallback( LandmarksController controller, String password, long accountId )
    {
        this.controller = controller;
        this.password = password;
        this.accountId = accountId;
    }


    @Override
    public void onRow( final HostContext ctx, final SyncEntry row )
    {
        // Uses the page's host context, not the ctx passed in.
        controller.service.doSignInLdks( controller.host.getHostContext(), row, password );
    }


    @Override
    public void onCount( final HostContext ctx, final long status )
    {
        // Status -10 shows the wrong-version text, -31 the sign-in-failed text, and any other
        // status the network error.
        if( status == -10L ) {
            controller.showSignInDialog( Resources.getString( ResourceIds.landmarks_ldks_dialog_wrong_version ), LdksUtils.encodeId( accountId ) );
        } else {
            if( status == -31L ) {
                controller.showSignInDialog( Resources.getString( ResourceIds.landmarks_ldks_signin_failed ), LdksUtils.encodeId( accountId ) );
            } else {
                controller.showSignInDialog( Resources.getString( ResourceIds.core_toolkit_error_network ), LdksUtils.encodeId( accountId ) );
            }
        }
    }

}
