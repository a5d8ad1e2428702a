package app.landmarks;

/** The units of the rates that the statistics show. */
public class UnitSettings {

	public static final UnitSettings instance = new UnitSettings();

	/** The time unit that a rate is per (battery use: "%/h"). */
	public String getUnitSuffix() {
		return Resources.getString(ResourceIds.core_utils_units_time_hour_abbrev);
	}
}
