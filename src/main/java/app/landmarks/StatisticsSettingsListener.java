package app.landmarks;

/**
 * The statistics' Settings buttons: the display settings (units); the statistics are worked out
 * again when a setting changes.
 */
public class StatisticsSettingsListener implements ClickListener, EventListener {

	private final LandmarkStatisticsDetails owner;
	private final StatisticsRefresher refresher;

	public StatisticsSettingsListener(LandmarkStatisticsDetails owner, TabbedDetailsBuilder builder, StatisticsRefresher refresher) {
		this.owner = owner;
		this.refresher = refresher;
	}

	@Override
	public void onClick_UIT(Object source, int which) {
		owner.host.getSettings().changed.addListener(this);
		owner.host.openCategory("category_display");
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		owner.host.getSettings().changed.removeListener(this);
		refresher.start();
	}
}
