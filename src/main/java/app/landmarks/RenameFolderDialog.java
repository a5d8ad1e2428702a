/*
 * Dialog that edits a folder's name and access level. The name field is preset with the folder's
 * label. The spinner offers private, hidden and public, mapped to AccessLevel NONE, READ and
 * WRITE, and the option matching the current level is marked checked. On the positive button the
 * sanitized name and the chosen level are written to the folder before the base click handling
 * runs.
 */
package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Rename the folder/path and update the metadata.
 */
public class RenameFolderDialog extends BaseSettingsPage
{
	private final LocalAccess folder;
	private final EditText nameEdit;
	private final Spinner visibilitySpinner;
	private final OptionList visibilityOptions;

	public RenameFolderDialog(Context c, LocalAccess folder, ClickListener ok_listener)
	{
		super(c,ResourceIds.core_explorer_name_folder,ok_listener);
		this.folder = folder;
		nameEdit = content.addEditText(ResourceIds.atk_metadata_name,folder.getLabel()).getEditText();
		StyleProvider.get().styleEditText(nameEdit);
	
		content.addHeader(ResourceIds.landmarks_ldks_details_line_visibility);
		visibilitySpinner = content.addSpinner(ResourceIds.landmarks_ldks_details_line_visibility);
		visibilityOptions = new OptionList(new ItemAdapter(context));
		// Each option's id is the AccessLevel's value, so the selection can be mapped back with
		// AccessLevel.fromValue.
		visibilityOptions.add(new MenuItem(AccessLevel.NONE.getValue(),Resources.getString(ResourceIds.landmarks_ldks_details_line_visibility_private))
			.setChecked(folder.getLevel() == AccessLevel.NONE));
		visibilityOptions.add(new MenuItem(AccessLevel.READ.getValue(),Resources.getString(ResourceIds.landmarks_ldks_details_line_visibility_hidden))
			.setChecked(folder.getLevel() == AccessLevel.READ));
		visibilityOptions.add(new MenuItem(AccessLevel.WRITE.getValue(),Resources.getString(ResourceIds.landmarks_ldks_details_line_visibility_public))
			.setChecked(folder.getLevel() == AccessLevel.WRITE));
		visibilityOptions.attach(visibilitySpinner);

		setFocusedField(nameEdit); /* set first focus */
		initButtons();
		initLayout();
	}

	private void applyName()
	{
		// The typed name passes through FileUtils.sanitize before it becomes the folder's name.
		folder.getMetadata().setName(FileUtils.sanitize(StyleProvider.get().getText(nameEdit)));
		// The spinner position indexes the options in the order they were added: 0 is private
		// (NONE), 1 is hidden (READ) and 2 is public (WRITE). The id at that position is converted
		// back to a level.
		this.folder.setLevel(AccessLevel.fromValue(((MenuItem)visibilityOptions.getItems().get(visibilitySpinner.getSelectedItemPosition())).getId()));
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if(which == DialogInterface.BUTTON_POSITIVE)
		{
			applyName();
		}
		// The base handler runs for every button, and on the positive button it runs only after
		// the changes have been applied.
		super.onClick(dialog,which);
	}
}
