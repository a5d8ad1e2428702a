package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Under the chart when the DEM has data: names the DEM's folder, and a tap works the statistics
 * out again (heights from the DEM where the points have none).
 */
public class ChartClickListener extends TextView implements View.OnClickListener {

	private final StatisticsRefresher refresher;

	public ChartClickListener(LandmarkStatisticsDetails owner, Context context, DemSource dem, ChartState state, Track track,
			LinearLayout layout, TabbedDetailsBuilder builder, LinearLayout layout2, TabbedDetailsSection eventsSection,
			PictureGrid pictureGrid, ChartTouchOptions interactions, ChartHoverListener hover, StatsView chart, ToolbarButton buttonBar) {
		super(context);
		refresher = new StatisticsRefresher(owner, layout, builder, track, interactions, chart, hover, state, layout2, eventsSection, pictureGrid, buttonBar);
		StyleProvider.get().setTextStyle(this, StyleIds.atk_text_secondary_very_small_italic);
		StyleProvider.get().setPadding(this, 16, 4, 16, 4);
		setText(Resources.format(ResourceIds.maps_elevation_title, new java.io.File(dem.getFolder()).getName()));
		setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		refresher.start();
	}
}
