package app.landmarks;

import android.content.Context;
import android.widget.EditText;

/**
 * Sign-up form. The username must decode to a nonzero id, the password must pass isValidName, and
 * the verify field must equal the password.
 */
public class SignUpInputForm extends BaseSettingsPage
{
    private final EditText usernameField;
    private final EditText emailField;
    private final EditText passwordField;
    private final EditText verifyField;

    public SignUpInputForm(Context context,
                                    int titleId,
                                    ClickListener listener,
                                    String description,
                                    String username,
                                    String email)
    {
        super(context, titleId, listener);

        if (description != null)
        {
            form.addDescription(description);
            form.addSeparator();
        }


        usernameField = form.addTextField(ResourceIds.atk_metadata_username, username).getEditText();

        ViewFactory.get().configurePlainInput(this.usernameField);


        emailField = form.addTextField(ResourceIds.atk_metadata_email, email).getEditText();

        ViewFactory.get().configureEmailInput(this.emailField);


        passwordField = form.addPasswordField(ResourceIds.atk_metadata_password).getEditText();

        ViewFactory.get().configurePasswordInput(this.passwordField);


        verifyField = form.addSecretField(ResourceText.combine(ResourceIds.atk_metadata_password, ResourceIds.landmarks_ldks_button_verify)).getEditText();

        ViewFactory.get().configurePasswordInput(this.verifyField);


        setFocusField(usernameField);
        addDefaultButtons();
        show();
    }

    @Override
    protected boolean validate(FormField c)
    {
        if (c.getEditText() == usernameField)
        {
            // The id is only checked here. getUsername returns the trimmed text, not the id.
            long userId = LdksUtils.decodeId(ViewFactory.get().getTrimmedText(this.usernameField));

            if (userId == 0)
            {
                c.setError(ResourceText.get(ResourceIds.landmarks_ldks_signin_username_desc));
                return false;
            }
        }
        else
            if (c.getEditText() == passwordField)
            {
                if (! LdksUtils.isValidName(ViewFactory.get().getText(this.passwordField)))
                {
                    c.setError(ResourceText.get(ResourceIds.landmarks_ldks_signin_password_desc));
                    return false;
                }
            }
            else
                if (c.getEditText() == verifyField)
                {
                    // Here verify is compared with the password field itself.
                    String newp = ViewFactory.get().getText(this.passwordField);

                    if (! LdksUtils.sameText(newp, ViewFactory.get().getText(this.verifyField)))
                    {
                        c.setError(ResourceText.get(ResourceIds.landmarks_ldks_verification_not_matching));
                        return false;
                    }
                }
                else
                {
                    // The email field ends up here, so it gets only the base check and no format
                    // check.
                    return super.validate(c);
                }


        return true;
    }

    /**
     * Trimmed text, as validated.
     */
    public String getUsername()
    {
        return ViewFactory.get().getTrimmedText(this.usernameField);
    }

    public String getEmail()
    {
        return ViewFactory.get().getTrimmedText(this.emailField);
    }

    /**
     * Untrimmed, the same text compared with the verify field.
     */
    public String getPassword()
    {
        return ViewFactory.get().getText(this.passwordField);
    }
}
