package app.landmarks;

import android.content.Context;
import android.widget.Switch;

/**
 * The switch of a menu row.
 */
public class ToggleSwitch extends Switch {

	public ToggleSwitch(Context context) {
		super(context);
	}
}
