package app.landmarks;

import android.content.Context;
import android.widget.EditText;

/**
 * Password, a new password, and a verify field that must equal the new password.
 */
public class PasswordInputForm extends BaseSettingsPage
{
    private final EditText passwordField;
    private final EditText confirmField;
    private final EditText verifyField;

    public PasswordInputForm(Context context,
                                      int titleId,
                                      ClickListener listener,
                                      long recursionState,
                                      String description)
    {
        super(context, titleId, listener);

        if (description != null)
        {
            form.addDescription(description);
            form.addSeparator();
        }


        passwordField = form.addPasswordField(ResourceIds.atk_metadata_password).getEditText();

        ViewFactory.get().configurePasswordInput(this.passwordField);


        confirmField = form.addSecretField(ResourceText.combine(ResourceIds.atk_metadata_password, ResourceIds.core_button_update)).getEditText();

        ViewFactory.get().configurePasswordInput(this.confirmField);


        verifyField = form.addSecretField(ResourceText.combine(ResourceIds.atk_metadata_password, ResourceIds.landmarks_ldks_button_verify)).getEditText();

        ViewFactory.get().configurePasswordInput(this.verifyField);


        // Focus goes to the first field. The form is shown as soon as it is built.
        setFocusField(passwordField);
        addDefaultButtons();
        show();
    }

    @Override
    protected boolean validate(FormField c)
    {
        // The password and the new password must each pass isValidName.
        if (c.getEditText() == passwordField)
        {
            if (! LdksUtils.isValidName(ViewFactory.get().getText(this.passwordField)))
            {
                c.setError(ResourceText.get(ResourceIds.landmarks_ldks_signin_password_desc));
                return false;
            }
        }
        else
            if (c.getEditText() == confirmField)
            {
                if (! LdksUtils.isValidName(ViewFactory.get().getText(this.confirmField)))
                {
                    c.setError(ResourceText.get(ResourceIds.landmarks_ldks_signin_password_desc));
                    return false;
                }
            }
            else
                if (c.getEditText() == verifyField)
                {
                    // The verify field is compared with the new-password field, not the first
                    // password field.
                    if (! LdksUtils.sameText(ViewFactory.get().getText(this.confirmField),
                                                                  ViewFactory.get().getText(this.verifyField)))
                    {
                        c.setError(ResourceText.get(ResourceIds.landmarks_ldks_verification_not_matching));
                        return false;
                    }
                }
                else
                {
                    return super.validate(c);
                }

        // Reached only when the field's own check passed.
        return true;
    }

    /**
     * Untrimmed, so leading and trailing spaces are kept.
     */
    public String getPassword()
    {
        return ViewFactory.get().getText(this.passwordField);
    }

    public String getConfirmPassword()
    {
        return ViewFactory.get().getText(this.confirmField);
    }
}
