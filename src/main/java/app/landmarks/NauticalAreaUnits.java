/*
 * Nautical area units. The label lists square feet and square nautical miles. Feet are the short
 * unit and nautical miles the long unit. getSecondaryUnit returns the yard abbreviation and
 * getAreaUnit the acre abbreviation; neither appears in the label.
 */
package app.landmarks;

public final class NauticalAreaUnits extends AbstractNauticalAreaUnits {

    @Override
    public CharSequence getLabel() {
        return ClipboardUtils.fromHtml( Resources.getString( ResourceIds.settings_display_distances_nautical )
            + " <small>(" + Resources.getString( ResourceIds.core_utils_units_distance_foot_abbrev  ) + "\u00B2" + StringUtils.separator
            + Resources.getString( ResourceIds.core_utils_units_distance_nautical_mile_abbrev  ) + "\u00B2" +")</small>" );
    }

    @Override
    public String getShortUnit() {
        return Resources.getString( ResourceIds.core_utils_units_distance_foot_abbrev );
    }

    @Override
    public String getLongUnit() {
        return Resources.getString( ResourceIds.core_utils_units_distance_nautical_mile_abbrev );
    }

    @Override
    public String getSecondaryUnit() {
        return Resources.getString( ResourceIds.core_utils_units_distance_yard_abbrev );
    }

    @Override
    public String getAreaUnit() {
        return Resources.getString( ResourceIds.core_utils_units_area_acre_abbrev );
    }

}
