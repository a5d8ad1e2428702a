package app.landmarks;

/**
 * What the tabbed statistics last worked out, which the chart's parts share.
 */
public class ChartState {

	Statistics statistics;
}
