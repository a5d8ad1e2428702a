/*
 * Settings page for a username and password. Validating the username row decodes it with
 * LdksUtils.decodeId and stores the result, which getUserId returns. The password is checked with
 * isValidName, and other rows go to the base class.
 */
package app.landmarks;

import android.content.Context;
import android.widget.EditText;

public class UsernameInputForm extends BaseSettingsPage
{
    private final EditText usernameField;
    private final EditText passwordField;
    /**
     * Stays 0 until the username row has been validated, and 0 also marks a username that failed
     * decoding.
     */
    private long userId = 0;

    public UsernameInputForm(Context context,
                                      int titleId,
                                      ClickListener listener,
                                      String description,
                                      String username)
    {
        super(context, titleId, listener);

        if (description != null)
        {
            content.addText(description);
            content.beginSection();
        }

        usernameField = content.addEditText(ResourceIds.atk_metadata_username, username).getEditText();


        passwordField = content.addEditText(ResourceIds.atk_metadata_password).getEditText();

        StyleProvider.get().configurePasswordInput(this.passwordField);


        setFocusedField(usernameField);
        initButtons();
        initLayout();
    }

    @Override
    protected boolean validate(TextRow c)
    {
        if (c.getEditText() == usernameField)
        {
            // Overwritten on each validation of the username row, including failed ones, so a
            // later invalid entry resets it to 0.
            this.userId = LdksUtils.decodeId(StyleProvider.get().getTrimmedText(this.usernameField));

            if (this.userId == 0)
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
            {
                return super.validate(c);
            }


        return true;
    }

    public long getUserId()
    {
        return this.userId;
    }

    public String getPassword()
    {
        return StyleProvider.get().getText(this.passwordField);
    }
}
