package app.landmarks;

public final class ImperialDistanceSpeedFormat extends AbstractImperialDistanceSpeedFormat {

    @Override
    public CharSequence getLabel() {
        return ClipboardUtils.fromHtml( ResourceText.getString( ResourceIds.settings_display_distances_imperial )
            + " <small>(" + ResourceText.getString( ResourceIds.core_utils_units_distance_foot_abbrev  ) + StringUtils.separator
            + ResourceText.getString( ResourceIds.settings_display_distances_imperial_deci_miles  ) + ")</small>" );
    }

    @Override
    public String getValueUnit() {
        return ResourceText.getString( ResourceIds.core_utils_units_distance_foot_abbrev );
    }

    @Override
    public String getLongUnit() {
        return ResourceText.getString( ResourceIds.core_utils_units_distance_mile_abbrev );
    }

    @Override
    public String getSpeedUnit() {
        return ResourceText.getString( ResourceIds.core_utils_units_speed_mph_abbrev );
    }

    @Override
    public String getHourUnit() {
        return ResourceText.getString( ResourceIds.core_utils_units_time_hour_abbrev );
    }

    @Override
    public String getMinuteUnit() {
        return ResourceText.getString( ResourceIds.core_utils_units_time_minute_abbrev );
    }

    @Override
    public String getWeightUnit() {
        return ResourceText.getString( ResourceIds.core_utils_units_weigth_lbs_abbrev );
    }

}
