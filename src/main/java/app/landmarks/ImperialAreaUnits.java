/*
 * Imperial area units. The label lists square feet, acres and square miles, joined by
 * StringUtils.separator inside small parentheses. The getters return the foot abbreviation as the
 * short unit, the mile abbreviation as the long unit and the acre abbreviation as the area unit.
 */
package app.landmarks;

public final class ImperialAreaUnits extends AbstractImperialAreaUnits {

    @Override
    public CharSequence getLabel() {
        return ClipboardUtils.fromHtml( Resources.getString( ResourceIds.settings_display_distances_imperial )
            + " <small>(" + Resources.getString( ResourceIds.core_utils_units_distance_foot_abbrev  ) + "\u00B2" + StringUtils.separator
            + Resources.getString( ResourceIds.core_utils_units_area_acre_abbrev  ) + StringUtils.separator
            + Resources.getString( ResourceIds.core_utils_units_distance_mile_abbrev  ) + "\u00B2" + ")</small>" );
    }

    @Override
    public String getShortUnit() {
        return Resources.getString( ResourceIds.core_utils_units_distance_foot_abbrev );
    }

    @Override
    public String getLongUnit() {
        return Resources.getString( ResourceIds.core_utils_units_distance_mile_abbrev );
    }

    @Override
    public String getAreaUnit() {
        return Resources.getString( ResourceIds.core_utils_units_area_acre_abbrev );
    }

}
