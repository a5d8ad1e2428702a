/*
 * Forwards a click on the sign-in button to the owning view's onSignIn.
 */
package app.landmarks;

class SignInClick implements ClickListener
{
    final SignInSignUpView outer;

    SignInClick(SignInSignUpView outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick_UIT(Object view, int id)
    {
        this.outer.onSignIn();
    }
}
