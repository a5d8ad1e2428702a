/*
 * Settings page with three password fields: a password, an update field and a verify field, each
 * configured for password input. validate checks the first two with LdksUtils.isValidName and
 * requires the verify field to equal the update field by LdksUtils.sameText; other rows go to the
 * base class. getPassword and getConfirmPassword return the untrimmed texts of the first two
 * fields.
 */
package app.landmarks;

import android.content.Context;
import android.widget.EditText;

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
            content.addText(description);
            content.beginSection();
        }


        passwordField = content.addEditText(ResourceIds.atk_metadata_password).getEditText();

        StyleProvider.get().configurePasswordInput(this.passwordField);


        // The label joins the password label with the update button's label; null initial text
        // leaves the field empty.
        confirmField = content.addEditText(Resources.getLabel(ResourceIds.atk_metadata_password, ResourceIds.core_button_update), null).getEditText();

        StyleProvider.get().configurePasswordInput(this.confirmField);


        verifyField = content.addEditText(Resources.getLabel(ResourceIds.atk_metadata_password, ResourceIds.landmarks_ldks_button_verify), null).getEditText();

        StyleProvider.get().configurePasswordInput(this.verifyField);


        // Focus goes to the first field.
        setFocusedField(passwordField);
        initButtons();
        initLayout();
    }

    /**
     * Each call checks only the row passed in, and any field check that passes falls through to
     * the final true. For example, update text "x1" with verify text "x2" fails the verify row
     * with the not-matching error, whatever the first field holds.
     */
    @Override
    protected boolean validate(TextRow c)
    {
        if (c.getEditText() == passwordField)
        {
            if (! LdksUtils.isValidName(StyleProvider.get().getText(this.passwordField)))
            {
                c.setError(Resources.getString(ResourceIds.landmarks_ldks_signin_password_desc));
                return false;
            }
        }
        else
            if (c.getEditText() == confirmField)
            {
                if (! LdksUtils.isValidName(StyleProvider.get().getText(this.confirmField)))
                {
                    c.setError(Resources.getString(ResourceIds.landmarks_ldks_signin_password_desc));
                    return false;
                }
            }
            else
                if (c.getEditText() == verifyField)
                {
                    // The verify field is compared with confirmField, not with passwordField.
                    if (! LdksUtils.sameText(StyleProvider.get().getText(this.confirmField),
                                                                  StyleProvider.get().getText(this.verifyField)))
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

    /**
     * Returned as entered, without trimming, unlike the email and username getters in the other
     * forms.
     */
    public String getPassword()
    {
        return StyleProvider.get().getText(this.passwordField);
    }

    public String getConfirmPassword()
    {
        return StyleProvider.get().getText(this.confirmField);
    }
}
