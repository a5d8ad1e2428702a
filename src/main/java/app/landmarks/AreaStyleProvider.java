/*
 * Builds the statistic cells shown in an area's summary strip and opens the editor used to choose
 * them. A StyleView calls createStyle with a template id and gets back a SummaryCell, an AreaCell
 * or, for id 0, the view's default style taken from styleSets. applyStyle opens a StyleEditor
 * offering those cell kinds. Every result passes through PlacemarkMenuView.hideTitleIfNeeded, so
 * showTitle decides whether titled cells keep their title.
 */
package app.landmarks;

class AreaStyleProvider implements ItemStyleProvider {

    private final String prefsKey;
    private final PathStats placemarkStats;
    private final String label;
    private final boolean showTitle;
    /**
     * Template id groups handed to createDefaultStyle when the requested id is 0.
     */
    private final int[][] styleSets;

    AreaStyleProvider(
        final String prefsKey,
        final PathStats placemarkStats,
        final String label,
        final boolean showTitle,
        final int[][] styleSets
    ) {
        this.prefsKey = prefsKey;
        this.placemarkStats = placemarkStats;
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
        if (templateId == SummaryCell.ID) {
            // Both summary ids build the same SummaryCell from the area stats and the label.
            panel = new SummaryCell(styleView, styleSet, this.placemarkStats, this.label);
        }
        else if (templateId == SummaryCell.SECONDARY_ID) {
            panel = new SummaryCell(styleView, styleSet, this.placemarkStats, this.label);
        }
        else if (templateId == AreaCell.ID) {
            // The area cell gets the stats but not the label.
            panel = new AreaCell(styleView, styleSet, this.placemarkStats);
        }
        else if (templateId == 0) {
            panel = styleView.createDefaultStyle(this.styleSets, styleSet);
        }
        // Any id not matched above leaves panel null, which hideTitleIfNeeded returns unchanged.
        return PlacemarkMenuView.hideTitleIfNeeded(panel, this.showTitle);
    }

    @Override
    public void applyStyle(final StyleView target, final Style panel) {
        final StyleEditor editor = new StyleEditor(target, panel);
        // The default-style option comes first under id -1, then the summary and area cells;
        // SECONDARY_ID is not offered.
        editor.addOption(-1, StyleDefaults.getDescriptor());
        editor.addOption(SummaryCell.ID, SummaryCell.getDescriptor());
        editor.addOption(AreaCell.ID, AreaCell.getDescriptor());
        editor.open(ResourceIds.core_button_edit);
    }
}
