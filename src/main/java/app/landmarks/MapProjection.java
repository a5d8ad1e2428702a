package app.landmarks;

import static java.lang.Math.*;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;

/**
 * The base of every map projection: the ellipsoid constants, the origin, the false origin and the
 * scale factor, with the series shared by the projection formulas (Snyder; IOGP 373-7-2).
 * <p>
 * <code>project</code> and <code>unproject</code> work on the projection's own datum, and so does
 * <code>toGeo</code>; a datum shift to WGS84 is added by <code>TransformedProjection</code>.
 */
public abstract
class MapProjection implements CrsTransform, Crs, Projection2
{
protected final String name;
protected final String ident;
protected final Datum datum;
protected final Ellipsoid ellipsoid;
/** The defining parameters, for the methods that need more than origin, scale and false origin. */
protected final ProjectionDatum parameters;

protected double semiMajorAxis			= 0.0;
protected double eccentricity			= 0.0;
protected double eccentricitySquared	= 0.0;
/** The second eccentricity squared, e2 / (1 - e2). */
protected double epss2					= 0.0;
protected double scaleFactor			= 1.0;

/** Longitude and latitude of the origin, in degrees. */
protected final GeoPoint origin = new GeoPoint ();
/** False easting (x) and northing (y) of the origin. */
protected final ProjectedPoint falseOrigin = new ProjectedPoint ();

protected 
MapProjection (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	this.name = name;
	this.ident = ident;
	this.datum = datum;
	this.parameters = pdatum;
	this.ellipsoid = datum.getEllipsoid ();

	// The ellipsoid fields come first: the overridable setOrigin of the subclasses reads them.
	semiMajorAxis = ellipsoid.getSemiMajorAxis ();
	eccentricitySquared = ellipsoid.getEccentricitySquared ();
	eccentricity = sqrt (eccentricitySquared);
	epss2 = eccentricitySquared / (1.0 - eccentricitySquared);
	scaleFactor = pdatum.scaleFactor;

	// Through the overridable setter, so the south orientated variants can store it negated.
	this.setFalseOrigin (pdatum.falseEasting, pdatum.falseNorthing);
	this.setOrigin (pdatum.centralMeridian, pdatum.latitudeOfOrigin);
	}

/** The method's name. */
public abstract String typeName ();

public boolean isEllipsoidal () { return (true); }

public boolean isPolar () { return (false); }

public void
setOrigin (double lon, double lat) { origin.set (lon, lat); }

public void
setFalseOrigin (double fx, double fy)
	{
	falseOrigin.x = fx;
	falseOrigin.y = fy;
	}

@Override
public AxisOrder getAxisOrder () { return (AxisOrder.EAST_NORTH); }

/** The labels of the grid lines: metres as kilometres ("448", "448.5"). */
public ValueFormat
getFormat ()
	{
	return (new ValueFormat ()
		{
		@Override
		public String format (double value, boolean xAxis)
			{ return (String.format (java.util.Locale.ROOT, (value % 1000 == 0) ? "%.0f" : "%.1f", value / 1000)); }
		});
	}

@Override
public String getCode () { return (ident); }

@Override
public Datum getDatum () { return (datum); }

@Override
public ProjectedPoint
fromLatLon (double lat, double lon, ProjectedPoint p) { return (this.project (lon, lat, p)); }

@Override
public GeoPoint 
toGeo (double x, double y, GeoPoint gp) { return (this.unproject (x, y, gp)); }

/**
 * The grid convergence at the point: the angle in degrees, clockwise, from grid north to true
 * north, measured along the projected meridian.
 */
public double
convergence (GeoPoint gp)
	{
	ProjectedPoint p1 = this.project (gp.lon, gp.lat - 1.0e-5, new ProjectedPoint ());
	ProjectedPoint p2 = this.project (gp.lon, gp.lat + 1.0e-5, new ProjectedPoint ());
	return (toDegrees (atan2 (p2.x - p1.x, p2.y - p1.y)));
	}

/** The geodesic distance in metres on this projection's ellipsoid. */
public double
distance (GeoPoint gp1, GeoPoint gp2)
	{
	return (this.geodesic ().Inverse (gp1.lat, gp1.lon, gp2.lat, gp2.lon).s12);
	}

/** The point reached from <code>gp</code> after <code>dist</code> metres on azimuth <code>az</code> degrees. */
public GeodesicPoint
destination (GeoPoint gp, double dist, double az)
	{
	GeodesicData d = this.geodesic ().Direct (gp.lat, gp.lon, az, dist);
	GeodesicPoint ret = new GeodesicPoint ();
	ret.set (d.lon2, d.lat2);
	return (ret);
	}

private Geodesic
geodesic () { return (new Geodesic (semiMajorAxis, ellipsoid.getFlattening ())); }

/** Meridian distance from the equator to latitude phi (radians); Snyder 3-21. */
protected double
meridianArc (double phi)
	{
	double e2 = eccentricitySquared, e4 = e2 * e2, e6 = e4 * e2;
	return (semiMajorAxis * (
			(1.0 - e2 / 4.0 - 3.0 * e4 / 64.0 - 5.0 * e6 / 256.0) * phi
			- (3.0 * e2 / 8.0 + 3.0 * e4 / 32.0 + 45.0 * e6 / 1024.0) * sin (2.0 * phi)
			+ (15.0 * e4 / 256.0 + 45.0 * e6 / 1024.0) * sin (4.0 * phi)
			- (35.0 * e6 / 3072.0) * sin (6.0 * phi)));
	}

/** The rectifying latitude mu (radians) of the meridian distance M. */
protected double
rectifyingLatitude (double M)
	{
	double e2 = eccentricitySquared, e4 = e2 * e2, e6 = e4 * e2;
	return (M / (semiMajorAxis * (1.0 - e2 / 4.0 - 3.0 * e4 / 64.0 - 5.0 * e6 / 256.0)));
	}

/**
 * The footpoint latitude (radians) of the rectifying latitude mu: Snyder 3-26, refined by Newton
 * steps so that it inverts <code>meridianArc</code> exactly (the two series alone differ by
 * about 3e-9 degrees).
 */
protected double
footpointLatitude (double mu)
	{
	double r = sqrt (1.0 - eccentricitySquared);
	double e1 = (1.0 - r) / (1.0 + r);
	double e12 = e1 * e1, e13 = e12 * e1, e14 = e13 * e1;
	double phi = mu
			+ (3.0 * e1 / 2.0 - 27.0 * e13 / 32.0) * sin (2.0 * mu)
			+ (21.0 * e12 / 16.0 - 55.0 * e14 / 32.0) * sin (4.0 * mu)
			+ (151.0 * e13 / 96.0) * sin (6.0 * mu)
			+ (1097.0 * e14 / 512.0) * sin (8.0 * mu);
	double M = mu * meridianArc (PI / 2.0) / (PI / 2.0);
	for (int i = 0; i < 2; i++)
		phi += (M - meridianArc (phi)) / ellipsoid.meridianRadius (phi);
	return (phi);
	}

/** The geodetic latitude (radians) of the conformal latitude chi; Snyder 3-5. */
protected double
conformalToGeodeticLatitude (double e2, double chi)
	{
	double e4 = e2 * e2, e6 = e4 * e2, e8 = e6 * e2;
	return (chi
			+ (e2 / 2.0 + 5.0 * e4 / 24.0 + e6 / 12.0 + 13.0 * e8 / 360.0) * sin (2.0 * chi)
			+ (7.0 * e4 / 48.0 + 29.0 * e6 / 240.0 + 811.0 * e8 / 11520.0) * sin (4.0 * chi)
			+ (7.0 * e6 / 120.0 + 81.0 * e8 / 1120.0) * sin (6.0 * chi)
			+ (4279.0 * e8 / 161280.0) * sin (8.0 * chi));
	}

/** The radius of the parallel at phi (radians) on a unit ellipsoid: cos(phi) / sqrt(1 - e2 sin2(phi)). */
protected double
radiusAt (double phi)
	{
	double s = sin (phi);
	return (cos (phi) / sqrt (1.0 - eccentricitySquared * s * s));
	}

/** The isometric function t of latitude phi (radians), shared by the conformal methods. */
protected double
isometricLatitudeT (double phi)
	{
	double es = eccentricity * sin (phi);
	return (tan (PI / 4.0 - phi / 2.0) / pow ((1.0 - es) / (1.0 + es), eccentricity / 2.0));
	}

} /*- End of MapProjection -*/
