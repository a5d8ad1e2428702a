/*
 * Builds the statistic cells for a track with time data, covering speed, pace, time and elevation
 * values, and opens the editor that lets the user swap them. A StyleView calls createStyle with a
 * template id; the matching cell is built on the shared Stats object, or for id 0 the view's
 * default style is taken from styleSets. applyStyle offers a default option and then the
 * primary-id cell kinds that createStyle builds, in the same order. Every result goes through
 * hideTitleIfNeeded, which strips titles when showTitle is false.
 */
package app.landmarks;

class ShapeStyleProvider implements ItemStyleProvider {

    /**
     * Returned by getPrefsKey; PlacemarkMenuView passes a distinct string for timed tracks, areas
     * and other paths.
     */
    private final String prefsKey;
    /**
     * One Stats instance feeds every cell. createStyle wraps it in a new StatsSource for each
     * cell, except SummaryCell, which takes it directly along with the label.
     */
    private final Stats dataSource;
    private final String label;
    private final boolean showTitle;
    /**
     * Template id groups given to createDefaultStyle when the requested id is 0.
     */
    private final int[][] styleSets;

    ShapeStyleProvider(
        final String prefsKey,
        final Stats dataSource,
        final String label,
        final boolean showTitle,
        final int[][] styleSets
    ) {
        this.prefsKey = prefsKey;
        this.dataSource = dataSource;
        this.label = label;
        this.showTitle = showTitle;
        this.styleSets = styleSets;
    }

    @Override
    public String getPrefsKey() {
        return this.prefsKey;
    }

    @Override
    public Style createStyle(final StyleView styleView, final int templateId, final int[] styleSet) {
        Style panel = null;

        // SummaryCell.ID and SummaryCell.SECONDARY_ID both build the same SummaryCell from the raw
        // stats and the label.
        if (templateId == SummaryCell.ID) {
            panel = new SummaryCell(styleView, styleSet, this.dataSource, this.label);
        }
        else if (templateId == SummaryCell.SECONDARY_ID) {
            panel = new SummaryCell(styleView, styleSet, this.dataSource, this.label);
        }
        else if (templateId == MovingTimeCell.ID) {
            panel = new MovingTimeCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == SpeedCell.ID) {
            // Only the speed and duration cells are given an explicit title resource here.
            panel = new SpeedCell(
                styleView, styleSet, new StatsSource(this.dataSource)
            ).withTitle(ResourceIds.atk_metadata_statistics_speed);
        }
        else if (templateId == MaxSpeedCell.ID) {
            panel = new MaxSpeedCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == MovingSpeedCell.ID) {
            panel = new MovingSpeedCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == PaceCell.ID) {
            panel = new PaceCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == StartTimeCell.ID) {
            panel = new StartTimeCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == EndTimeCell.ID) {
            panel = new EndTimeCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == DurationCell.ID) {
            panel = new DurationCell(styleView, styleSet, new StatsSource(this.dataSource)).withTitle(ResourceIds.atk_metadata_statistics_duration);
        }
        else if (templateId == StoppedTimeCell.ID) {
            panel = new StoppedTimeCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == ElevationGainCell.ID) {
            panel = new ElevationGainCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == DistanceCell.ID) {
            panel = new DistanceCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == MaxElevationCell.ID) {
            panel = new MaxElevationCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == MinElevationCell.ID) {
            panel = new MinElevationCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == SlopeCell.ID) {
            panel = new SlopeCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == ElevationLossCell.ID) {
            panel = new ElevationLossCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == VerticalSpeedCell.ID) {
            panel = new VerticalSpeedCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == 0) {
            panel = styleView.createDefaultStyle(this.styleSets, styleSet);
        }
        // Titles are removed only when showTitle is false and the cell content is a TitledStyle.
        return PlacemarkMenuView.hideTitleIfNeeded(panel, this.showTitle);
    }

    @Override
    public void applyStyle(final StyleView target, final Style panel) {
        final StyleEditor editor = new StyleEditor(target, panel);
        // The default-style option comes first under id -1; the cell kinds follow in createStyle's
        // order, and SECONDARY_ID is not offered.
        editor.addOption(-1, StyleDefaults.getDescriptor());
        editor.addOption(SummaryCell.ID, SummaryCell.getDescriptor());
        editor.addOption(MovingTimeCell.ID, MovingTimeCell.getDescriptor());
        editor.addOption(SpeedCell.ID, SpeedCell.getDescriptor());
        editor.addOption(MaxSpeedCell.ID, MaxSpeedCell.getDescriptor());
        editor.addOption(MovingSpeedCell.ID, MovingSpeedCell.getDescriptor());
        editor.addOption(PaceCell.ID, PaceCell.getDescriptor());
        editor.addOption(StartTimeCell.ID, StartTimeCell.getDescriptor());
        editor.addOption(EndTimeCell.ID, EndTimeCell.getDescriptor());
        editor.addOption(DurationCell.ID, DurationCell.getDescriptor());
        editor.addOption(StoppedTimeCell.ID, StoppedTimeCell.getDescriptor());
        editor.addOption(ElevationGainCell.ID, ElevationGainCell.getDescriptor());
        editor.addOption(DistanceCell.ID, DistanceCell.getDescriptor());
        editor.addOption(MaxElevationCell.ID, MaxElevationCell.getDescriptor());
        editor.addOption(MinElevationCell.ID, MinElevationCell.getDescriptor());
        editor.addOption(SlopeCell.ID, SlopeCell.getDescriptor());
        editor.addOption(ElevationLossCell.ID, ElevationLossCell.getDescriptor());
        editor.addOption(VerticalSpeedCell.ID, VerticalSpeedCell.getDescriptor());
        // The editor opens under the shared edit-button string.
        editor.open(ResourceIds.core_button_edit);
    }
}
