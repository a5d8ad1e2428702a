package app.landmarks;

/**
 * A unit of angle, given by the radians in one unit.
 */
public class AngularUnit {

    private final String code;
    private final String name;
    private final double factor;

    public AngularUnit(String code, String name, double radiansPerUnit) {
        this.code = code;
        this.name = name;
        this.factor = radiansPerUnit;
    }

    public static AngularUnit create(String code, String name, double radiansPerUnit) {
        return new AngularUnit(code, name, radiansPerUnit);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** Radians in one unit. */
    public double getFactor() {
        return factor;
    }
}
