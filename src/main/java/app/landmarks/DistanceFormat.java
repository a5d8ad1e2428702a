package app.landmarks;

import java.util.Locale;

/**
 * A set of units for lengths, elevations and speeds, as the display settings list it. Lengths
 * from the variant's threshold on are written in the long unit with one decimal, shorter ones and
 * elevations in whole value units.
 */
public abstract class DistanceFormat {

    /** The entry of the settings list. */
    public abstract CharSequence getLabel();

    /** The unit of short lengths and elevations. */
    public abstract String getValueUnit();

    /** The unit of long lengths. */
    public abstract String getLongUnit();

    public abstract String getSpeedUnit();

    public abstract String getHourUnit();

    public abstract String getMinuteUnit();

    public abstract String getWeightUnit();

    /** Metres in one value unit. */
    protected abstract double getValueSize();

    /** Metres in one long unit. */
    protected abstract double getLongSize();

    /** The length in metres from which the long unit is used. */
    protected abstract double getLongThreshold();

    /** Metres per second in one speed unit. */
    protected abstract double getSpeedSize();

    public String formatLength(double metres) {
        if (Math.abs(metres) >= getLongThreshold()) {
            return String.format(Locale.getDefault(), "%.1f %s", metres / getLongSize(), getLongUnit());
        }
        return formatElevation(metres);
    }

    public String formatElevation(double metres) {
        return Math.round(metres / getValueSize()) + " " + getValueUnit();
    }

    /** A signed difference, "+120 ft" or "-40 ft". */
    public String formatElevationDifference(double metres) {
        final long value = Math.round(metres / getValueSize());
        return (value > 0 ? "+" : "") + value + " " + getValueUnit();
    }

    /** A loss, given with either sign, written as a negative difference. */
    public String formatElevationLoss(double metres) {
        return formatElevationDifference(-Math.abs(metres));
    }

    public String formatAccuracy(double metres) {
        return formatElevation(metres);
    }

    /** @param metresPerSecond the speed */
    public String formatSpeed(double metresPerSecond) {
        return String.format(Locale.getDefault(), "%.1f %s", metresPerSecond / getSpeedSize(), getSpeedUnit());
    }

    /** The height climbed per hour over a duration in milliseconds; 0 for no duration. */
    public String formatVerticalSpeed(double metres, long durationMs) {
        final double perHour = durationMs > 0 ? metres / getValueSize() * 3600000.0 / durationMs : 0.0;
        return Math.round(perHour) + " " + getValueUnit() + "/" + getHourUnit();
    }

    /** The mean speed over a length covered in a duration in milliseconds. */
    public String formatSpeedForDistance(double metres, long durationMs) {
        return formatSpeed(durationMs > 0 ? metres * 1000.0 / durationMs : 0);
    }

    /** The time for one long unit at the speed: "6:00 /km"; "-" when not moving. */
    public String formatPace(TimeFormat time, double metresPerSecond) {
        return metresPerSecond > 0 ? time.formatDuration(Math.round(getLongSize() / metresPerSecond * 1000.0)) + " /" + getLongUnit() : "-";
    }

    public String formatPaceForDistance(TimeFormat time, double metres, long durationMs) {
        return formatPace(time, durationMs > 0 ? metres * 1000.0 / durationMs : 0);
    }
}
