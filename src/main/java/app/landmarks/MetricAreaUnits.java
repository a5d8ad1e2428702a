/*
 * Metric area units. The label lists square metres, ares and square kilometres, joined by
 * StringUtils.separator in small parentheses. Metres are the short unit, kilometres the long unit
 * and ares the area unit.
 */
package app.landmarks;

public final class MetricAreaUnits extends AbstractMetricAreaUnits {

    @Override
    public CharSequence getLabel() {
        return ClipboardUtils.fromHtml( Resources.getString( ResourceIds.settings_display_distances_metric )
            + " <small>(" + Resources.getString( ResourceIds.core_utils_units_distance_meter_abbrev  ) + "\u00B2" + StringUtils.separator
            + Resources.getString( ResourceIds.core_utils_units_area_are_abbrev  ) + StringUtils.separator
            + Resources.getString( ResourceIds.core_utils_units_distance_kilometer_abbrev  ) + "\u00B2" + ")</small>" );
    }

    @Override
    public String getAreaUnit() {
        return Resources.getString( ResourceIds.core_utils_units_area_are_abbrev );
    }

    @Override
    public String getShortUnit() {
        return Resources.getString( ResourceIds.core_utils_units_distance_meter_abbrev );
    }

    @Override
    public String getLongUnit() {
        return Resources.getString( ResourceIds.core_utils_units_distance_kilometer_abbrev );
    }

}
