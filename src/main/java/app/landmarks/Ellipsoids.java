/*
 * Maps EPSG ellipsoid codes to Ellipsoid objects, reusing the datum ellipsoids for WGS84, ED50 and
 * NAD27 and building GRS 1980, Airy 1830 and Bessel 1841 anew on each call.
 */
package app.landmarks;

/**
 * The ellipsoids known by EPSG code.
 */
public final class Ellipsoids {

    public static final Ellipsoid WGS84 = Datums.WGS84.getEllipsoid();

    private Ellipsoids() {
    }

    /** @throws CrsException for a code that is not known. */
    public static Ellipsoid fromCode(String code) {
        switch (code) {
            case "EPSG:7030": return WGS84;
            case "EPSG:7019": return new Ellipsoid("GRS 1980", 6378137.0, 298.257222101);
            case "EPSG:7022": return Datums.ED50.getEllipsoid();
            case "EPSG:7008": return Datums.NAD27.getEllipsoid();
            case "EPSG:7001": return new Ellipsoid("Airy 1830", 6377563.396, 299.3249646);
            case "EPSG:7004": return new Ellipsoid("Bessel 1841", 6377397.155, 299.1528128);
            // Unlisted codes throw CrsException; a null code throws NullPointerException from the
            // string switch.
            default: throw new CrsException("unknown ellipsoid '" + code + "'");
        }
    }
}
