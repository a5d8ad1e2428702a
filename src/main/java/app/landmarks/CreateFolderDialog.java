/*
 * Builds a one-field dialog for a folder name, preset with main_name. When error_text is given, a
 * warning and a section break come first, so a failed attempt can be shown again with its cause.
 * getFolderName reads the field's current text through the style provider.
 */
package app.landmarks;

import android.content.Context;
import android.widget.EditText;

/**
 * Asks for the name of a new folder.
 */
public class CreateFolderDialog extends BaseSettingsPage
{
	private final EditText nameEdit;

	public CreateFolderDialog(Context c, ClickListener ok_listener, String main_name, String error_text)
	{
		super(c,ResourceIds.landmarks_ldks_create_folder_hidden_title,ok_listener);
		if(error_text != null)
		{
			content.addView(StyleProvider.get().createWarning(context, error_text).getView());
			content.beginSection();
		}
		nameEdit = content.addEditText(ResourceIds.atk_metadata_name,main_name).getEditText();
		StyleProvider.get().styleEditText(nameEdit);
		setFocusedField(nameEdit);
		initButtons();
		initLayout();
	}

	public String getFolderName()
	{	return StyleProvider.get().getText(nameEdit);
	}
}
