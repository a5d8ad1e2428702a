/*
 * Builds one row holding a styled description text followed by a button, with padding and margins
 * set on the row. Both strings are resolved from resource ids, and clicks on the button go to the
 * given listener.
 */
package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row showing a description text and a button.
 */
public class ActionRowView extends LinearLayout
{
	public ActionRowView(Context context, int descriptionId, int buttonId, ClickListener listener)
	{	super(context);
		StyleProvider.get().setPadding(this,1,1,1,1);
		StyleProvider.get().setMargins(this,16,16,16,24);
		View textView=StyleProvider.get().setMargins(
			StyleProvider.get().createTextView(context,StyleIds.atk_framework_dialog_complex_description,Resources.getString(descriptionId)),
			16,4,16,8);
		Button button=(Button)StyleProvider.get().bindClick(
			StyleProvider.get().createButtonView(context,Resources.getString(buttonId)),listener);
		// The text is added first and fills the row's width; the button follows with its own
		// button layout parameters.
		addView(textView,LayoutConstants.FILL);
		addView(button,LayoutConstants.BUTTON_PARAMS);
	}
}
