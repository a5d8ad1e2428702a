/*
 * Padded vertical panel offering two choices, each a description above a button: sign in, then a
 * separator, then sign up. The buttons' click listeners call back into onSignIn and onSignUp,
 * which forward to the LandmarksController given at construction.
 */
package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class SignInSignUpView extends VerticalPanel
{
    private final LandmarksController listener;

    public SignInSignUpView(Context context,
                                     LandmarksController host)
    {
        super(context);

        this.listener = host;

        setOrientation(LinearLayout.VERTICAL);
        setBaselineAligned(false);

        // Padding of 20 on every side.
        StyleProvider.get().setPadding((View) this, 20, 20, 20, 20);

        // sign in

        addRow(StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, Resources.getText(ResourceIds.landmarks_ldks_signin_desc)));

        SignInClick signInClick = new SignInClick(this);
        addRow(StyleProvider.get().bindClick(StyleProvider.get().createButtonView(context, Resources.getText(ResourceIds.landmarks_ldks_signin_button)), signInClick));

        // separator

        addSeparator();

        // sign up

        addRow(StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, Resources.getText(ResourceIds.landmarks_ldks_signup_desc)));

        SignUpClick signUpClick = new SignUpClick(this);
        addRow(StyleProvider.get().bindClick(StyleProvider.get().createButtonView(context, Resources.getText(ResourceIds.landmarks_ldks_signup_button)), signUpClick));
    }

    final void onSignIn()
    {
        this.listener.signIn();
    }

    final void onSignUp()
    {
        this.listener.signUp();
    }
}
