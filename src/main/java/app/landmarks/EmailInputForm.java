/*
 * Settings page with an optional description and one email field prefilled with the given address.
 * validate checks that field and passes every other row to the base class. getEmail returns the
 * trimmed entry.
 */
package app.landmarks;

import android.content.Context;
import android.widget.EditText;

/**
 * Single email field, prefilled.
 */
public class EmailInputForm extends BaseSettingsPage
{
    private final EditText emailField;

    public EmailInputForm(Context context,
                                   int titleId,
                                   ClickListener listener,
                                   long recursionState,
                                   String email,
                                   String description)
    {
        super(context, titleId, listener);

        // Without a description there is no intro text and no section break.
        if (description != null)
        {
            content.addText(description);
            content.beginSection();
        }

        emailField = content.addEditText(ResourceIds.atk_metadata_email, email).getEditText();

        StyleProvider.get().configureEmailInput(this.emailField);


        setFocusedField(emailField);
        initButtons();
        initLayout();
    }

    /**
     * A null result from getTrimmedText gives the required-field error. A value that
     * LdksUtils.isValidEmail rejects gets the literal "...@..." as its error. Only a valid address
     * returns true, and every failing path reaches the final return false.
     */
    @Override
    protected boolean validate(TextRow c)
    {
        if (c.getEditText() == emailField)
        {
            String email = StyleProvider.get().getTrimmedText(this.emailField);

            if (email == null)
            {
                c.setError(Resources.getString(ResourceIds.core_toolkit_field_required));
            }
            else if (! LdksUtils.isValidEmail(email))
            {
                c.setError("...@...");
            }
            else
            {
                return true;
            }
        }
        else
        {
            return super.validate(c);
        }

        return false;
    }

    public String getEmail()
    {
        return StyleProvider.get().getTrimmedText(this.emailField);
    }
}
