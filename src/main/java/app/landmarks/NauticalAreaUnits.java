package app.landmarks;

public final class NauticalAreaUnits extends AbstractNauticalAreaUnits {

    @Override
    public CharSequence getLabel() {
        return ClipboardUtils.fromHtml( ResourceText.getString( ResourceIds.settings_display_distances_nautical )
            + " <small>(" + ResourceText.getString( ResourceIds.core_utils_units_distance_foot_abbrev  ) + "\u00B2" + StringUtils.separator
            + ResourceText.getString( ResourceIds.core_utils_units_distance_nautical_mile_abbrev  ) + "\u00B2" +")</small>" );
    }

    @Override
    public String getShortUnit() {
        return ResourceText.getString( ResourceIds.core_utils_units_distance_foot_abbrev );
    }

    @Override
    public String getLongUnit() {
        return ResourceText.getString( ResourceIds.core_utils_units_distance_mile_abbrev );
    }

    @Override
    public String getSecondaryUnit() {
        return ResourceText.getString( ResourceIds.core_utils_units_distance_yard_abbrev );
    }

    @Override
    public String getAreaUnit() {
        return ResourceText.getString( ResourceIds.core_utils_units_area_acre_abbrev );
    }

}
