package app.landmarks;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A tap on the statistics tab's title: switches between the summary rows and the detail rows.
 */
public class ToggleListener implements TabbedDetailsSection.ToggleHandler {

	private final LinearLayout details, summary;
	private final SummaryView summaryView;

	public ToggleListener(LandmarkStatisticsDetails owner, LinearLayout details, LinearLayout summary, SummaryView summaryView) {
		this.details = details;
		this.summary = summary;
		this.summaryView = summaryView;
	}

	@Override
	public void onToggle(TabbedDetailsSection section) {
		toggle(summary, details, summaryView);
	}

	/** Shows the detail rows when the summary shows, else the summary. */
	static void toggle(LinearLayout summary, LinearLayout details, SummaryView summaryView) {
		final boolean toDetails = summary.getVisibility() == View.VISIBLE;
		summary.setVisibility(toDetails ? View.GONE : View.VISIBLE);
		details.setVisibility(toDetails ? View.VISIBLE : View.GONE);
		summaryView.setSummaryShown(!toDetails);
	}
}
