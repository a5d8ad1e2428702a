/*
 * Supplies DistanceFormat with metric units and their sizes in metres. Metres are the value unit,
 * kilometres are the long unit used from 1000 m on, and speeds are in km/h. The label joins the
 * localized name with the two unit abbreviations in small HTML text.
 */
package app.landmarks;

/**
 * Metres, and kilometres with one decimal from a kilometre on; speeds in kilometres per hour.
 */
public final class MetricDistanceSpeedFormat extends DistanceFormat {

    @Override
    public CharSequence getLabel() {
        return ClipboardUtils.fromHtml( Resources.getString( ResourceIds.settings_display_distances_metric )
            + " <small>(" + getValueUnit() + StringUtils.separator + getLongUnit() + ")</small>" );
    }

    @Override
    public String getValueUnit() {
        return Resources.getString( ResourceIds.core_utils_units_distance_meter_abbrev );
    }

    @Override
    public String getLongUnit() {
        return Resources.getString( ResourceIds.core_utils_units_distance_kilometer_abbrev );
    }

    @Override
    public String getSpeedUnit() {
        return getLongUnit() + "/" + getHourUnit();
    }

    @Override
    public String getHourUnit() {
        return Resources.getString( ResourceIds.core_utils_units_time_hour_abbrev );
    }

    @Override
    public String getMinuteUnit() {
        return Resources.getString( ResourceIds.core_utils_units_time_minute_abbrev );
    }

    /** The SI symbol, the same in every language. */
    @Override
    public String getWeightUnit() {
        return "kg";
    }

    @Override
    protected double getValueSize() {
        return 1.0;
    }

    @Override
    protected double getLongSize() {
        return 1000.0;
    }

    @Override
    protected double getLongThreshold() {
        // The threshold and the long size are both 1000 m, so the switch to the long unit happens
        // at one kilometre.
        return 1000.0;
    }

    @Override
    protected double getSpeedSize() {
        // This is the number of metres per second in one km/h: 1000 m / 3600 s ≈ 0.2778, so 10 m/s
        // shows as 36 km/h.
        return 1000.0 / 3600.0;
    }
}
