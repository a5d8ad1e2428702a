/*
 * Labels the degrees-with-quadrants bearing option and names a plain-degrees format to use in its
 * place.
 */
package app.landmarks;

public final class DegreesQuadrantsFormat extends AbstractDegreesQuadrantsFormat {

    @Override
    public CharSequence getLabel() {
        // Unlike the other degree labels, the small part is the localized quadrants word in
        // parentheses rather than the value unit.
        return ClipboardUtils.fromHtml( Resources.getString( ResourceIds.settings_display_bearings_degrees ) + " <small>(" + Resources.getString( ResourceIds.settings_display_bearings_quadrants  ) + ")</small>" );
    }

    @Override
    public BearingFormat getFallbackFormat() {
        // A fresh DegreesOnlyFormat is returned on each call.
        return new DegreesOnlyFormat();
    }

}
