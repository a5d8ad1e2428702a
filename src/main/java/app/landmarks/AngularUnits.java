package app.landmarks;

/**
 * The units of angle known by EPSG code.
 */
public final class AngularUnits {

    public static final AngularUnit DEGREE = new AngularUnit("EPSG:9102", "degree", Math.PI / 180.0);

    private static final AngularUnit[] KNOWN = {
        DEGREE,
        new AngularUnit("EPSG:9101", "radian", 1.0),
        new AngularUnit("EPSG:9105", "grad", Math.PI / 200.0),
        new AngularUnit("EPSG:9122", "degree (supplier to define representation)", Math.PI / 180.0),
    };

    private AngularUnits() {
    }

    /** @throws CrsException for a code that is not known. */
    public static AngularUnit fromCode(String code) {
        for (AngularUnit unit : KNOWN) {
            if (unit.getCode().equals(code)) return unit;
        }
        throw new CrsException("unknown angular unit '" + code + "'");
    }
}
