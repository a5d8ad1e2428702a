package app.landmarks;

/**
 * The statistics tab's online-help button: the help's page on track statistics.
 */
public class StatisticsHelpListener implements ClickListener {

	private final TabbedDetailsBuilder builder;

	public StatisticsHelpListener(LandmarkStatisticsDetails owner, TabbedDetailsBuilder builder, StatisticsRefresher refresher) {
		this.builder = builder;
	}

	@Override
	public void onClick_UIT(Object source, int which) {
		HelpLauncher.showHelp(builder.context(), HelpTopics.getStatisticsTopic());
	}
}
