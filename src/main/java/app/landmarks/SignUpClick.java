/*
 * Forwards a click on the sign-up button to the owning view's onSignUp.
 */
package app.landmarks;

class SignUpClick implements ClickListener
{
    final SignInSignUpView outer;

    SignUpClick(SignInSignUpView outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick_UIT(Object view, int id)
    {
        this.outer.onSignUp();
    }
}
