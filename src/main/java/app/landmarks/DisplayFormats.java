package app.landmarks;

/**
 * The display units chosen in the settings. Each setting stores the simple class name of its
 * choice; an unset or unknown value gives the first choice.
 */
public class DisplayFormats {

    public static final String AREAS_KEY = "core.display.areas";
    public static final String DISTANCES_KEY = "core.display.distances";
    public static final String BEARINGS_KEY = "core.display.bearings";

    /** The choices, in the order the settings list them. */
    public static final AreaUnits[] AREA_CHOICES = {
        new MetricAreaUnits(), new MetricHectareUnits(), new MetricSquareUnits(), new ImperialAreaUnits(),
        new ImperialYardAreaUnits(), new NauticalAreaUnits(), new NauticalMetricUnits(),
    };
    public static final DistanceFormat[] DISTANCE_CHOICES = {new ImperialDistanceSpeedFormat(), new MetricDistanceSpeedFormat()};
    public static final BearingFormat[] BEARING_CHOICES = {
        new DegreesBearingFormat(), new DegreesOnlyFormat(), new DegreesQuadrantsFormat(), new GradiansBearingFormat(),
        new GradiansBearingAltFormat(), new MilsBearingFormat(), new MilsBearingLongFormat(),
        new MilsBearingShortFormat(), new MilsBearingWideFormat(),
    };

    public AreaUnits area() {
        return choice(AREAS_KEY, AREA_CHOICES);
    }

    public DistanceFormat distance() {
        return choice(DISTANCES_KEY, DISTANCE_CHOICES);
    }

    public TimeFormat time() {
        return TIME_FORMAT;
    }

    public InclineFormat incline() {
        return INCLINE_FORMAT;
    }

    private static final TimeFormat TIME_FORMAT = new TimeFormat();
    private static final InclineFormat INCLINE_FORMAT = new InclineFormat();

    /** Short lengths in the chosen distance unit. */
    public UnitFormatter getFormatter() {
        return new UnitFormatter(distance());
    }

    /** The title of a place on the map: its name, null for a place that has none. */
    public NameFormat getNameFormat() {
        return NAME_FORMAT;
    }

    private static final NameFormat NAME_FORMAT = new NameFormat();

    public static class NameFormat {
        public String format(GeoPoint place) {
            final String name = place instanceof Named ? ((Named) place).getName() : null;
            return name == null || name.isEmpty() ? null : name;
        }
    }

    private static <T> T choice(String key, T[] choices) {
        final String name = AppServices.settings.getString(key, null);
        for (T c : choices) {
            if (c.getClass().getSimpleName().equals(name)) return c;
        }
        return choices[0];
    }
}
