/*
 * Builds the statistic cells for a path without the speed model, covering distance, elevation and
 * slope values plus an elevation profile, and opens the editor for choosing them. createStyle maps
 * a template id to a cell built on the shared Stats object, and id 0 to the StyleView's default
 * from styleSets. applyStyle offers a default option and then the primary-id cell kinds in
 * createStyle's order. Results pass through hideTitleIfNeeded, so showTitle decides whether titles
 * stay.
 */
package app.landmarks;

class TrackStyleProvider implements ItemStyleProvider {

    private final String prefsKey;
    private final Stats dataSource;
    private final String label;
    private final boolean showTitle;
    /**
     * Only the profile cell needs the path itself; every other cell reads from dataSource alone.
     */
    private final Path track;
    private final int[][] styleSets;

    TrackStyleProvider(
        final String prefsKey,
        final Stats dataSource,
        final String label,
        final boolean showTitle,
        final Path track,
        final int[][] styleSets
    ) {
        this.prefsKey = prefsKey;
        this.dataSource = dataSource;
        this.label = label;
        this.showTitle = showTitle;
        this.track = track;
        this.styleSets = styleSets;
    }

    @Override
    public String getPrefsKey() {
        return this.prefsKey;
    }

    @Override
    public Style createStyle(final StyleView styleView, final int templateId, final int[] styleSet) {
        Style panel = null;

        // Both summary ids build the same SummaryCell from the raw stats and the label.
        if (templateId == SummaryCell.ID) {
            panel = new SummaryCell(styleView, styleSet, this.dataSource, this.label);
        }
        else if (templateId == SummaryCell.SECONDARY_ID) {
            panel = new SummaryCell(styleView, styleSet, this.dataSource, this.label);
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
        else if (templateId == PathProfileCell.ID) {
            // The profile cell takes the path together with the raw Stats rather than a
            // StatsSource wrapper.
            panel = new PathProfileCell(styleView, styleSet, this.track, this.dataSource);
        }
        else if (templateId == SlopeCell.ID) {
            panel = new SlopeCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == ElevationLossCell.ID) {
            panel = new ElevationLossCell(styleView, styleSet, new StatsSource(this.dataSource));
        }
        else if (templateId == 0) {
            panel = styleView.createDefaultStyle(this.styleSets, styleSet);
        }
        return PlacemarkMenuView.hideTitleIfNeeded(panel, this.showTitle);
    }

    @Override
    public void applyStyle(final StyleView target, final Style panel) {
        final StyleEditor editor = new StyleEditor(target, panel);
        // The default option comes first under id -1, then the cell kinds in createStyle's order;
        // SECONDARY_ID is not offered.
        editor.addOption(-1, StyleDefaults.getDescriptor());
        editor.addOption(SummaryCell.ID, SummaryCell.getDescriptor());
        editor.addOption(ElevationGainCell.ID, ElevationGainCell.getDescriptor());
        editor.addOption(DistanceCell.ID, DistanceCell.getDescriptor());
        editor.addOption(MaxElevationCell.ID, MaxElevationCell.getDescriptor());
        editor.addOption(MinElevationCell.ID, MinElevationCell.getDescriptor());
        editor.addOption(PathProfileCell.ID, PathProfileCell.getDescriptor());
        editor.addOption(SlopeCell.ID, SlopeCell.getDescriptor());
        editor.addOption(ElevationLossCell.ID, ElevationLossCell.getDescriptor());
        editor.open(ResourceIds.core_button_edit);
    }
}
