package app.landmarks;

import android.content.Context;
import android.widget.ImageButton;

/**
 * A button that shows an icon (a row's help or settings button).
 */
public class ButtonView extends ImageButton {

	public ButtonView(Context context) {
		super(context);
		setBackground(null);
		RenderUtils.prepare(this);
	}
}
