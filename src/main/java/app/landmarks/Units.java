package app.landmarks;

/**
 * The units of length known by EPSG code.
 */
public final class Units {

    public static final LinearUnit METRE = new LinearUnit("EPSG:9001", "metre", 1.0);

    private static final LinearUnit[] KNOWN = {
        METRE,
        new LinearUnit("EPSG:9002", "foot", 0.3048),
        new LinearUnit("EPSG:9003", "US survey foot", 1200.0 / 3937.0),
        new LinearUnit("EPSG:9036", "kilometre", 1000.0),
    };

    private Units() {
    }

    /** @throws CrsException for a code that is not known. */
    public static LinearUnit fromCode(String code) {
        for (LinearUnit unit : KNOWN) {
            if (unit.getCode().equals(code)) return unit;
        }
        throw new CrsException("unknown linear unit '" + code + "'");
    }
}
