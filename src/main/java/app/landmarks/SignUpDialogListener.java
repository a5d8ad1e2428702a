/*
 * Collects the username, email and password from the sign-up form when the positive button is
 * pressed and passes them to the controller for the request.
 */
package app.landmarks;

import android.app.Dialog;

class SignUpDialogListener
    extends BaseClickListener
{

    final LandmarksController controller;


    SignUpDialogListener( LandmarksController controller, Object source )
    {
        super( source );

        this.controller = controller;
    }


    @Override
    public void onClick( final Object sender, final int id )
    {
        if( id == Dialog.BUTTON_POSITIVE )
        {
            final SignUpInputForm inputForm = (SignUpInputForm) sender;
            final String username = inputForm.getUsername();
            final String email = inputForm.getEmail();
            final String password = inputForm.getPassword();

            // Unlike sign-in, no field is checked here; whatever the form returns goes straight to
            // the request.
            controller.doSignUp( controller.host.getHostContext(), username, password, email );
        }
    }
}
