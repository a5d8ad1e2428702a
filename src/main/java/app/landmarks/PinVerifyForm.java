package app.landmarks;

import android.content.Context;
import android.widget.EditText;

/**
 * PIN entry form with an optional notice and an optional account menu.
 */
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


        // A description takes priority. Otherwise the PIN notice names the email when given, or is
        // shown without it.
        if (description != null)
        {
            form.addDescription(description);
            form.addSeparator();
        }
        else if (email != null)
        {
            form.addNotice(ResourceText.format(ResourceIds.landmarks_ldks_verify_email_pin_sent, email));
            form.addSeparator();
        }
        else
        {
            form.addNotice(ResourceText.get(ResourceIds.landmarks_ldks_verify_email_pin_sent));
            form.addSeparator();
        }


        // Prefilled with the access value.
        pinField = form.addLabeledTextField("PIN", access).getEditText();

        ViewFactory.get().configureNumberInput(pinField);

        ViewFactory.get().configurePlainInput(this.pinField);


        setFocusField(pinField);
        addDefaultButtons();
        show();


        // The menu button is added only after the form is shown.
        if (showMenu)
        {
            addMenuButton(ResourceIds.landmarks_ldks_context_menu_account);
        }
    }

    /**
     * Trimmed text of the PIN field.
     */
    public String getPin()
    {
        return ViewFactory.get().getTrimmedText(this.pinField);
    }
}
