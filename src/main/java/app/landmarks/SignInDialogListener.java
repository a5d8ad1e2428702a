/*
 * Reads the account id and password from the sign-in form when its positive button is pressed,
 * then starts sign-in through the controller.
 */
package app.landmarks;

import android.app.Dialog;

class SignInDialogListener
    extends BaseClickListener
{

    final LandmarksController controller;


    SignInDialogListener( LandmarksController controller, Object source )
    {
        super( source );

        this.controller = controller;
    }


    @Override
    public void onClick( final Object sender, final int id )
    {
        if( id == Dialog.BUTTON_POSITIVE )
        {
            final UsernameInputForm inputForm = (UsernameInputForm) sender;
            final long accountId = inputForm.getUserId();
            final String password = inputForm.getPassword();

            // An id of 0 or a missing password stops here silently: no request is sent and no
            // dialog is reshown.
            if( accountId != 0 && password != null ) {
                controller.doSignIn( controller.host.getHostContext(), accountId, password );
            }
        }
    }
}
