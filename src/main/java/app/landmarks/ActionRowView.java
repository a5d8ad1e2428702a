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
	/**
	 * The text is added before the button, so it comes first in the row. Only the button gets the
	 * listener.
	 */
	public ActionRowView(Context context, int descriptionId, int buttonId, ClickListener listener)
	{	super(context);
		StyleProvider.get().padding(this,1,1);
		StyleProvider.get().margins(this,16,16,16,24);
		View textView=StyleProvider.get().margins(
			StyleProvider.get().textView(context,Resources.getString(descriptionId)).build().create(),
			16,4,16,8);
		Button button=(Button)StyleProvider.get().setClickListener(
			StyleProvider.get().button(context,buttonId),listener);
		addView(textView,LayoutConstants.TEXT_PARAMS);
		addView(button,LayoutConstants.BUTTON_PARAMS);
	}
}
