/*
 * Settings page collecting a username, an email, a password and a verify copy of the password,
 * with username and email prefilled. validate decodes the username with LdksUtils.decodeId and
 * treats 0 as rejected, checks the password with isValidName and compares the verify field to the
 * password with sameText. The email row and all others go to the base class. The getters return
 * the trimmed username and email and the raw password.
 */
package app.landmarks;

import android.content.Context;
import android.widget.EditText;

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
            content.addText(description);
            content.beginSection();
        }


        usernameField = content.addEditText(ResourceIds.atk_metadata_username, username).getEditText();

        StyleProvider.get().configurePlainInput(this.usernameField);


        emailField = content.addEditText(ResourceIds.atk_metadata_email, email).getEditText();

        StyleProvider.get().configureEmailInput(this.emailField);


        passwordField = content.addEditText(ResourceIds.atk_metadata_password).getEditText();

        StyleProvider.get().configurePasswordInput(this.passwordField);


        verifyField = content.addEditText(Resources.getLabel(ResourceIds.atk_metadata_password, ResourceIds.landmarks_ldks_button_verify), null).getEditText();

        StyleProvider.get().configurePasswordInput(this.verifyField);


        setFocusedField(usernameField);
        initButtons();
        initLayout();
    }

    @Override
    protected boolean validate(TextRow c)
    {
        if (c.getEditText() == usernameField)
        {
            // The decoded id is only tested against 0 and is not kept, unlike in
            // UsernameInputForm.
            long userId = LdksUtils.decodeId(StyleProvider.get().getTrimmedText(this.usernameField));

            if (userId == 0)
            {
                c.setError(Resources.getString(ResourceIds.landmarks_ldks_signin_username_desc));
                return false;
            }
        }
        else
            if (c.getEditText() == passwordField)
            {
                if (! LdksUtils.isValidName(StyleProvider.get().getText(this.passwordField)))
                {
                    c.setError(Resources.getString(ResourceIds.landmarks_ldks_signin_password_desc));
                    return false;
                }
            }
            else
                if (c.getEditText() == verifyField)
                {
                    String newp = StyleProvider.get().getText(this.passwordField);

                    // The verify field is compared with the password field as entered, without
                    // trimming.
                    if (! LdksUtils.sameText(newp, StyleProvider.get().getText(this.verifyField)))
                    {
                        c.setError(Resources.getString(ResourceIds.landmarks_ldks_verification_not_matching));
                        return false;
                    }
                }
                else
                {
                    return super.validate(c);
                }


        return true;
    }

    public String getUsername()
    {
        return StyleProvider.get().getTrimmedText(this.usernameField);
    }

    public String getEmail()
    {
        return StyleProvider.get().getTrimmedText(this.emailField);
    }

    public String getPassword()
    {
        return StyleProvider.get().getText(this.passwordField);
    }
}
