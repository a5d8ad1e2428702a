package app.landmarks;

/**
 * A unit of length, given by the metres in one unit.
 */
public class LinearUnit {

    private final String code;
    private final String name;
    private final double factor;

    public LinearUnit(String code, String name, double metresPerUnit) {
        this.code = code;
        this.name = name;
        this.factor = metresPerUnit;
    }

    public static LinearUnit create(String code, String name, double metresPerUnit) {
        return new LinearUnit(code, name, metresPerUnit);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** Metres in one unit. */
    public double getFactor() {
        return factor;
    }
}
