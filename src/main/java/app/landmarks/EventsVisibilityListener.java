package app.landmarks;

import android.view.View;

/**
 * A tap on the events tab's title: unfolds or folds the events, with their pictures and their
 * cursors on the chart.
 */
public class EventsVisibilityListener implements TabbedDetailsSection.ToggleHandler {

	private final StatsView chart;
	private final ChartCursorListener cursor;
	private final PictureGrid pictureGrid;

	public EventsVisibilityListener(LandmarkStatisticsDetails owner, TabbedDetailsSection eventsSection, StatsView chart,
			ChartCursorListener cursor, ChartTouchOptions interactions, PictureGrid pictureGrid) {
		this.chart = chart;
		this.cursor = cursor;
		this.pictureGrid = pictureGrid;
	}

	@Override
	public void onToggle(TabbedDetailsSection section) {
		final boolean show = !section.isExpanded();
		section.setExpanded(show);
		pictureGrid.setVisibility(show && pictureGrid.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		cursor.setVisible(show);
		chart.invalidate();
	}
}
