/*
 * Handles the sign-up reply. On success, it signs in with the new account id and the same
 * password. On failure, it reopens the sign-up dialog with a message chosen by code, keeping the
 * entered username and email.
 */
package app.landmarks;

class SignUpResultCallback
    implements LdksCountListener
{

    final LandmarksController controller;
    private final String password;
    private final String username;
    private final String email;


    SignUpResultCallback( LandmarksController controller, String password, String username, String email )
    {
        this.controller = controller;
        this.password = password;
        this.username = username;
        this.email = email;
    }


    @Override
    public void onSuccess( final HostContext ctx, final long accountId )
    {
        // Chains straight into sign-in, so a successful sign-up ends with a session just as a
        // normal sign-in does.
        controller.doSignIn( ctx, accountId, password );
    }


    @Override
    public void onFailure( final HostContext ctx, final long code )
    {
        if( code == -10L ) {
            controller.showSignUpDialog( Resources.getString( ResourceIds.landmarks_ldks_dialog_wrong_version ), username, email );
        } else {
            // Codes -12 and -22 report the username as taken: the message's one parameter is the
            // username label plus the quoted name. Codes -13 and -23 do the same with the email,
            // -11 shows sign-in failed, and any other code, such as -40, shows the network error.
            if( code == -12L || code == -22L ) {
                controller.showSignUpDialog( Resources.getText( ResourceIds.landmarks_ldks_signup_entry_exists_1p, new Object[]{ Resources.getString( ResourceIds.atk_metadata_username ) + Resources.quote( (CharSequence) username ) } ).toString(), username, email );
            } else {
                if( code == -13L || code == -23L ) {
                    controller.showSignUpDialog( Resources.getText( ResourceIds.landmarks_ldks_signup_entry_exists_1p, new Object[]{ Resources.getString( ResourceIds.atk_metadata_email ) + Resources.quote( (CharSequence) email ) } ).toString(), username, email );
                } else {
                    if( code == -11L ) {
                        controller.showSignUpDialog( Resources.getString( ResourceIds.landmarks_ldks_signin_failed ), username, email );
                    } else {
                        controller.showSignUpDialog( Resources.getString( ResourceIds.core_toolkit_error_network ), username, email );
                    }
                }
            }
        }
    }
}
