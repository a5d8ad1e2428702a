/*
 * Builds the wide mils bearing option's label as HTML: the localized name followed by the long
 * unit in small text.
 */
package app.landmarks;

public final class MilsBearingWideFormat extends AbstractMilsBearingWideFormat {

    @Override
    public CharSequence getLabel() {
        return ClipboardUtils.fromHtml( Resources.getString( ResourceIds.settings_display_bearings_mils ) + " <small>" + getLongUnit() + "</small>" );
    }

}
