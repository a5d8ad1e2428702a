/*
 * Builds the degrees bearing option's label as HTML: the localized name followed by its value unit
 * in small text.
 */
package app.landmarks;

public final class DegreesBearingFormat extends AbstractDegreesBearingFormat {

    @Override
    public CharSequence getLabel() {
        return ClipboardUtils.fromHtml( Resources.getString( ResourceIds.settings_display_bearings_degrees ) + " <small>" + getValueUnit() + "</small>" );
    }

}
