/*
 * Settings page for entering a PIN, prefilled with access, under an intro text. The intro is the
 * given description if there is one, otherwise the pin-sent message formatted with email, or the
 * unformatted message when email is also null. getPin returns the trimmed entry.
 */
package app.landmarks;

import android.content.Context;
import android.widget.EditText;

public class PinVerifyForm extends BaseSettingsPage
{
    private final EditText pinField;

    public PinVerifyForm(Context context,
                                  int titleId,
                                  ClickListener listener,
                                  boolean showMenu,
                                  String email,
                                  String access,
                                  String description)
    {
        super(context, titleId, listener);


        // A description takes precedence over email, so email is then not shown.
        if (description != null)
        {
            content.addText(description);
            content.beginSection();
        }
        else if (email != null)
        {
            content.addText(Resources.format(ResourceIds.landmarks_ldks_verify_email_pin_sent, email));
            content.beginSection();
        }
        else
        {
            content.addText(Resources.getString(ResourceIds.landmarks_ldks_verify_email_pin_sent));
            content.beginSection();
        }


        pinField = content.addEditText("PIN", access).getEditText();

        // The PIN field is set to numeric input before the plain-input styling is applied.
        StyleProvider.get().setNumeric(pinField);

        StyleProvider.get().configurePlainInput(this.pinField);


        setFocusedField(pinField);
        initButtons();
        initLayout();


        // The menu button is added only after the form is laid out.
        if (showMenu)
        {
            addNeutralButton(ResourceIds.landmarks_ldks_context_menu_account);
        }
    }

    public String getPin()
    {
        return StyleProvider.get().getTrimmedText(this.pinField);
    }
}
