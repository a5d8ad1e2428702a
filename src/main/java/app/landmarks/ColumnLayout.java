package app.landmarks;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A heading inside a tab of the statistics (elevations, moving speeds).
 */
public class ColumnLayout extends LinearLayout {

	public ColumnLayout(Context context, int titleId) {
		super(context);
		setOrientation(VERTICAL);
		addView(StyleProvider.get().setPadding(StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_title, Resources.getText(titleId)), 16, 8, 16, 2),
				LayoutConstants.PARAMS_FILL);
	}
}
