/*
 * A settings-style form that collects a map URL, a comment and an e-mail address for a map
 * suggestion; the e-mail field is prefilled with the app's support address. validate checks the
 * URL and e-mail rows and passes any other row to the base class. The getters return the current
 * field texts for the request, and fill lets a recreated dialog restore earlier input.
 */
package app.landmarks;

import android.content.Context;
import android.widget.EditText;

public class MapSuggestDialog extends BaseSettingsPage
{
	private final EditText urlField;
	private final EditText commentField;
	private final EditText emailField;
	
	public MapSuggestDialog(AppContext app, Context context, ClickListener listener)
	{	super(context,ResourceIds.maps_online_suggest,listener);
		urlField=content.addEditText(ResourceIds.atk_metadata_url)
			.getEditText();
		commentField=content.addEditText(ResourceIds.atk_metadata_comment)
			.getEditText();
		emailField=content.addEditText(ResourceIds.atk_metadata_email,app.getSupportEmail())
			.getEditText();
		StyleProvider.get().configureEmailInput(emailField);
		// Focus and a first validation pass run once all three fields exist, before the layout is
		// initialised.
		setFocusedField(urlField);
		validateAll();
		initLayout();
	}
	
	/**
	 * A null argument leaves that field's current text, so the prefilled e-mail survives a null
	 * email.
	 */
	public void fill(String url, String comment, String email)
	{	if (url!=null)
			urlField.setText(url);
		if (comment!=null)
			commentField.setText(comment);
		if (email!=null)
			emailField.setText(email);
	}
	
  @Override
	protected boolean validate(TextRow _row)
  {	if (_row.getEditText()==urlField)
		{	String url=StyleProvider.get().getText(urlField);
			// A URL that fails the check marks the row with an example prefix as its error text.
			if (!NameFormatter.isValidUrl(url))
			{	_row.setError("http://...");
				return false;
			}
			else return true;
		}
  	else if (_row.getEditText()==emailField)
		{	String email=StyleProvider.get().getText(emailField);
			// A null result counts as a missing required value; any other text must pass the
			// e-mail check.
			if (email==null)
	  	{	_row.setError(Resources.getString(ResourceIds.core_toolkit_field_required));
				return false;
			}
			else if (!LdksUtils.isValidEmail(email))
	  	{	_row.setError("...@...");
				return false;
			}
			else return true;
		}
  	else return super.validate(_row);
  }

	public String getComment()
	{	return StyleProvider.get().getText(commentField);
	}
	public String getEmail()
	{	return StyleProvider.get().getText(emailField);
	}
	public String getUrl()
	{	return StyleProvider.get().getText(urlField);
	}

}
