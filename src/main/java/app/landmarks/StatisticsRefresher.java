/*
 * Fills a track's tabbed statistics in two passes. start, on the calling thread, lays out
 * placeholder rows, disables the toolbar button and runs this object on a new thread. run computes
 * the statistics and per-point distances and heights, then posts show to the main looper. show
 * replaces the rows, events, pictures and chart data, then enables the button again. The DEM is
 * given back whether the work succeeds or not.
 */
package app.landmarks;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

/**
 * Fills the tabbed statistics: "·" placeholders at once, then, once worked out in the
 * background (heights from the DEM where the points have none), the summary rows, the detail rows
 * with their info buttons, the events and their pictures, and the chart's profile (the hover line starts hidden).
 */
public class StatisticsRefresher implements Runnable {

	private final LandmarkStatisticsDetails owner;
	/**
	 * layout takes the summary rows, layout2 the detail rows.
	 */
	private final LinearLayout layout, layout2;
	private final TabbedDetailsBuilder builder;
	private final Track track;
	private final ChartTouchOptions interactions;
	private final StatsView chart;
	private final ChartState state;
	private final TabbedDetailsSection eventsSection;
	private final PictureGrid pictureGrid;
	private final ToolbarButton buttonBar;

	public StatisticsRefresher(LandmarkStatisticsDetails owner, LinearLayout layout, TabbedDetailsBuilder builder, Track track,
			ChartTouchOptions interactions, StatsView chart, ChartHoverListener hover, ChartState state, LinearLayout layout2,
			TabbedDetailsSection eventsSection, PictureGrid pictureGrid, ToolbarButton buttonBar) {
		this.owner = owner;
		this.layout = layout;
		this.builder = builder;
		this.track = track;
		this.interactions = interactions;
		this.chart = chart;
		this.state = state;
		this.layout2 = layout2;
		this.eventsSection = eventsSection;
		this.pictureGrid = pictureGrid;
		this.buttonBar = buttonBar;
	}

	/** Shows the placeholders and starts the work in the background. */
	public void start() {
		final TabbedDetailsSection summary = new TabbedDetailsSection(builder, layout);
		summary.clear();
		// Null statistics make the rows show placeholders.
		owner.fillSectionDetails(summary, track, null, null);
		buttonBar.setEnabled(false);
		// run touches no view itself; show does, back on the main thread.
		new Thread(this, "statistics").start();
	}

	@Override
	public void run() {
		// The DEM may be null; the loop below then falls back to NaN heights.
		final DemInstance dem = owner.toolkit.getMapDemInfo("LANDMARK_DETAILS_TK_ALL_STATS_TEXT");
		try {
			final Statistics statistics = StatisticsFactory.create(track, DisplayOptions.DEFAULT, dem);
			final int n = track.getPointCount();
			final float[] distances = new float[n], heights = new float[n];
			for (int i = 0; i < n; i++) {
				final GeoFix point = track.positions().get(i);
				// Cumulative distance: gaps of 100 m and 50 m over three points give 0, 100 and
				// 150.
				distances[i] = i == 0 ? 0 : distances[i - 1] + (float) GeodesicUtil.distance(track.positions().get(i - 1), point);
				// The recorded altitude comes first, then the DEM's elevation; a point without an
				// altitude gets NaN when there is no DEM.
				heights[i] = point.hasAltitude() ? point.getAltitude() : dem != null ? dem.getElevation(point) : Float.NaN;
			}
			// Views belong to the main thread, so the results are handed over through its looper.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					show(statistics, distances, heights);
				}
			});
		} catch (RuntimeException e) {
			Log.error(this, e, "refresh");
		} finally {
			// Runs on success and failure alike, so the DEM obtained at the top is always
			// released.
			owner.toolkit.releaseCut(dem);
		}
	}

	private void show(Statistics statistics, float[] distances, float[] heights) {
		state.statistics = statistics;
		final TabbedDetailsSection summary = new TabbedDetailsSection(builder, layout);
		summary.clear();
		owner.fillSectionDetails(summary, track, statistics, null);
		final TabbedDetailsSection details = new TabbedDetailsSection(builder, layout2);
		details.clear();
		owner.fillDetails(details, track, statistics, owner.host.getNavigator());
		eventsSection.clear();
		EventsSection.fill(eventsSection, statistics);
		pictureGrid.removeAllViews();
		owner.addPictures(pictureGrid, statistics);
		final FeatureList events = statistics.getFeatureList();
		final float[] markers = new float[events.getFeatures().size()];
		for (int i = 0; i < markers.length; i++) {
			// Each event's marker is the cumulative distance of its point: with the distances
			// above, an event at index 2 sits at 150.
			markers[i] = distances[track.indexOf((CacheEntry) events.getFeatures().get(i).getObject())];
		}
		interactions.reset();
		chart.getDrawable().setMarkers(markers);
		chart.getDrawable().setData(distances, heights);
		buttonBar.setEnabled(true);
	}
}
