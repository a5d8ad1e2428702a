package app.landmarks;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A tap on the summary switch: the same switch as the tab's title (ToggleListener).
 */
public class ToggleClickListener implements View.OnClickListener {

	private final LinearLayout summary, details;
	private final SummaryView summaryView;

	public ToggleClickListener(LandmarkStatisticsDetails owner, LandmarkStatisticsDetails details2, LinearLayout summary, LinearLayout details, SummaryView summaryView) {
		this.summary = summary;
		this.details = details;
		this.summaryView = summaryView;
	}

	@Override
	public void onClick(View view) {
		ToggleListener.toggle(summary, details, summaryView);
	}
}
