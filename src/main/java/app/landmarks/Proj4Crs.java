/*
 * Wraps a proj4j system built from a definition string, with two transforms between it and a WGS84
 * longitude/latitude system. It also keeps a Datum built from the system's datum name and its
 * ellipsoid's axes. toGeo and fromLatLon each send one point through the matching transform.
 */
package app.landmarks;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * A system given by a proj4 definition ("+proj=lcc +lat_1=... +datum=..."), converted to and from
 * WGS84 by proj4j.
 */
public class Proj4Crs implements CrsTransform {

    /**
     * The factory and the WGS84 system are static, so all instances share them.
     */
    private static final CRSFactory FACTORY = new CRSFactory();
    private static final CoordinateReferenceSystem WGS84 =
            FACTORY.createFromParameters("WGS84", "+proj=longlat +datum=WGS84 +no_defs");

    private final CoordinateReferenceSystem crs;
    private final CoordinateTransform toWgs84;
    private final CoordinateTransform fromWgs84;
    private final Datum datum;

    /** @throws CrsException for a definition that proj4j cannot read. */
    public Proj4Crs(String name, String definition) {
        try {
            crs = FACTORY.createFromParameters(name, definition.trim());
        } catch (RuntimeException e) {
            // Any runtime failure in proj4j becomes a CrsException that quotes the untrimmed
            // definition.
            throw new CrsException("unreadable proj4 definition '" + definition + "': " + e.getMessage());
        }
        final CoordinateTransformFactory transforms = new CoordinateTransformFactory();
        toWgs84 = transforms.createTransform(crs, WGS84);
        fromWgs84 = transforms.createTransform(WGS84, crs);
        final org.locationtech.proj4j.datum.Ellipsoid e = crs.getDatum().getEllipsoid();
        // The ellipsoid is rebuilt from proj4j's semi-major (a) and semi-minor (b) axes.
        datum = new Datum(crs.getDatum().getName(), Ellipsoid.withSemiMinorAxis(null, e.getName(), e.getA(), e.getB()), null);
    }

    @Override
    public AxisOrder getAxisOrder() {
        return AxisOrder.EAST_NORTH;
    }

    @Override
    public boolean isGeographic() {
        return Boolean.TRUE.equals(crs.isGeographic());
    }

    @Override
    public Datum getDatum() {
        return datum;
    }

    @Override
    public synchronized GeoPoint toGeo(double x, double y, GeoPoint gp) {
        final ProjCoordinate out = toWgs84.transform(new ProjCoordinate(x, y), new ProjCoordinate());
        gp.set(out.x, out.y);
        return gp;
    }

    @Override
    public synchronized ProjectedPoint fromLatLon(double lat, double lon, ProjectedPoint p) {
        // proj4j takes longitude as x and latitude as y, so the arguments go in as (lon, lat).
        final ProjCoordinate out = fromWgs84.transform(new ProjCoordinate(lon, lat), new ProjCoordinate());
        p.set(out.x, out.y);
        return p;
    }
}
