package app.landmarks;

import android.content.Context;
import android.widget.EditText;

/**
 * Asks for the name of a new folder.
 */
public class CreateFolderDialog extends BaseSettingsPage
{
	private final EditText nameEdit;

	public CreateFolderDialog(Context c, DialogClickListener ok_listener, String main_name, String error_text)
	{
		super(c,ResourceIds.landmarks_ldks_create_folder_hidden_title,ok_listener);
		// When an error text is given, it is shown above the name row and the previous name is
		// filled in again.
		if(error_text != null)
		{
			form.addError(error_text);
			form.addSeparator();
		}
		nameEdit = form.addInputRow(ResourceIds.atk_metadata_name,main_name).getEditText();
		ViewFactory.get().prepare(nameEdit);
		setInitialFocus(nameEdit);
		addDefaultButtons();
		finishSetup();
	}

	public String getFolderName()
	{	return ViewFactory.get().getText(nameEdit);
	}
}
