package app.landmarks;

/**
 * A length field in the display unit of short lengths (metres, feet) that the distance setting
 * chooses: metres to the shown value and back.
 */
public class UnitFormatter {

    private final DistanceFormat format;

    public UnitFormatter(DistanceFormat format) {
        this.format = format;
    }

    public double toDisplay(double metres) {
        return metres / format.getValueSize();
    }

    public double fromDisplay(double value) {
        return value * format.getValueSize();
    }

    /** The unit's abbreviation ("m", "ft"). */
    public String getUnitName() {
        return format.getValueUnit();
    }
}
