/*
 * Imperial distance and speed format. The label names the scale and lists feet and deci-miles. The
 * getters return the localized abbreviations for feet (value unit), miles (long unit), miles per
 * hour (speed), hours, minutes and pounds (weight).
 */
package app.landmarks;

public final class ImperialDistanceSpeedFormat extends AbstractImperialDistanceSpeedFormat {

    @Override
    public CharSequence getLabel() {
        // The second item uses the deci-miles string rather than the mile abbreviation that
        // getLongUnit returns.
        return ClipboardUtils.fromHtml( Resources.getString( ResourceIds.settings_display_distances_imperial )
            + " <small>(" + Resources.getString( ResourceIds.core_utils_units_distance_foot_abbrev  ) + StringUtils.separator
            + Resources.getString( ResourceIds.settings_display_distances_imperial_deci_miles  ) + ")</small>" );
    }

    /**
     * Short distances are shown in feet; getLongUnit switches to miles.
     */
    @Override
    public String getValueUnit() {
        return Resources.getString( ResourceIds.core_utils_units_distance_foot_abbrev );
    }

    @Override
    public String getLongUnit() {
        return Resources.getString( ResourceIds.core_utils_units_distance_mile_abbrev );
    }

    @Override
    public String getSpeedUnit() {
        return Resources.getString( ResourceIds.core_utils_units_speed_mph_abbrev );
    }

    /**
     * The hour and minute abbreviations are for formatting durations alongside speeds.
     */
    @Override
    public String getHourUnit() {
        return Resources.getString( ResourceIds.core_utils_units_time_hour_abbrev );
    }

    @Override
    public String getMinuteUnit() {
        return Resources.getString( ResourceIds.core_utils_units_time_minute_abbrev );
    }

    @Override
    public String getWeightUnit() {
        return Resources.getString( ResourceIds.core_utils_units_weigth_lbs_abbrev );
    }

}
