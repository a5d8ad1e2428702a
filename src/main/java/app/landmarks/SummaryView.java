package app.landmarks;

import android.content.Context;
import android.widget.TextView;

/**
 * The switch between the summary and the detail rows of the statistics: it names the rows that a
 * tap shows.
 */
public class SummaryView extends TextView {

	public SummaryView(Context context) {
		super(context);
		StyleProvider.get().setTextStyle(this, StyleIds.atk_text_secondary_very_small_italic);
		StyleProvider.get().setPadding(this, 16, 4, 16, 4);
		setSummaryShown(true);
	}

	/** Whether the summary shows (the tap then shows the details). */
	public void setSummaryShown(boolean shown) {
		setText(shown ? ResourceIds.core_button_details : ResourceIds.atk_metadata_statistics);
	}
}
