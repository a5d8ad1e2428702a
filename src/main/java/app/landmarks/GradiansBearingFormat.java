/*
 * Builds the gradians bearing option's label as HTML: the localized name followed by its value
 * unit in small text.
 */
package app.landmarks;

public final class GradiansBearingFormat extends AbstractGradiansBearingFormat {

    @Override
    public CharSequence getLabel() {
        return ClipboardUtils.fromHtml( Resources.getString( ResourceIds.settings_display_bearings_gradians ) + " <small>" + getValueUnit() + "</small>" );
    }

}
