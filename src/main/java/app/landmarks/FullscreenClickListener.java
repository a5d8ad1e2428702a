package app.landmarks;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The chart's Fullscreen button: the chart takes the whole height of the details, or its own again.
 */
public class FullscreenClickListener implements ClickListener {

	private final StatsView chart;
	private boolean fullscreen;

	public FullscreenClickListener(LandmarkStatisticsDetails owner, TabbedDetailsBuilder builder, StatsView chart) {
		this.chart = chart;
	}

	@Override
	public void onClick_UIT(Object source, int which) {
		fullscreen = !fullscreen;
		chart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				fullscreen ? chart.getRootView().getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
