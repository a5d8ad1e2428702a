package app.landmarks;

import android.content.Context;
import android.widget.Button;

/**
 * The placemark menu's main button (its primary or secondary action), telling its listener.
 */
public class ActionButton extends Button {

	public ActionButton(Context context) {
		super(context);
		setText(Resources.getText(ResourceIds.landmarks_context_menu_dynamic_profile));
	}

	public void setListener(ClickListener listener) {
		StyleProvider.get().bindClick(this, listener);
	}
}
