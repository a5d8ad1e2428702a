/*
 * Builds a dialog with one name field, optionally preceded by a warning, and validates that field
 * by decoding its text into a friend id. The id is stored as a side effect of validate, so
 * getFriendId returns 0 until the name row has been validated and returns the last decoded value
 * after that.
 */
package app.landmarks;

import android.content.Context;
import android.widget.EditText;

/**
 * Asks for a friend's user name and decodes it to an id.
 */
public class CreateFriendDialog extends BaseSettingsPage
{
	private final EditText nameEdit;
	private long friendId = 0;

	public CreateFriendDialog(Context c, ClickListener ok_listener, String main_name, String error_text)
	{
		super(c,ResourceIds.landmarks_ldks_create_friend_title,ok_listener);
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

	@Override
	protected boolean validate(TextRow row)
	{
		boolean result = false;

		if(row.getEditText() == nameEdit)
		{
			friendId = LdksUtils.decodeId(StyleProvider.get().getText(nameEdit));

			// A decoded id of 0 marks the row invalid and shows the user-name hint as its error;
			// rows other than the name field use the base validation.
			if(friendId == 0)
			{
				row.setError(Resources.getString(ResourceIds.landmarks_ldks_signin_username_desc));
			}
			else
			{	result = true;
			}
		}
		else
		{	result = super.validate(row);
		}
		return result;
	}
	
	public long getFriendId()
	{	return friendId;
	}
	
	public String getFriendName()
	{	return StyleProvider.get().getText(nameEdit);
	}
}
