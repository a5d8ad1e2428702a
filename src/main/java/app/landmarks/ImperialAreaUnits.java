package app.landmarks;

public final class ImperialAreaUnits extends AbstractImperialAreaUnits {

    @Override
    public CharSequence getLabel() {
        return ClipboardUtils.fromHtml( ResourceText.getString( ResourceIds.settings_display_distances_imperial )
            + " <small>(" + ResourceText.getString( ResourceIds.core_utils_units_distance_foot_abbrev  ) + "\u00B2" + StringUtils.separator
            + ResourceText.getString( ResourceIds.core_utils_units_area_acre_abbrev  ) + StringUtils.separator
            + ResourceText.getString( ResourceIds.core_utils_units_distance_mile_abbrev  ) + "\u00B2" + ")</small>" );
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
    public String getAreaUnit() {
        return ResourceText.getString( ResourceIds.core_utils_units_area_acre_abbrev );
    }

}
