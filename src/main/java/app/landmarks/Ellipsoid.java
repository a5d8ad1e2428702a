package app.landmarks;

import static java.lang.Math.*;

/**
 * A reference ellipsoid given by its semi-major axis and inverse flattening; an inverse flattening
 * of 0 stands for a sphere.
 */
public 
class Ellipsoid 
{
private final String name;
private final double semiMajorAxis;
private final double inverseFlattening;
private final double eccentricitySquared;

public 
Ellipsoid (String name, double semiMajorAxis, double inverseFlattening)
	{
	this.name = name;
	this.semiMajorAxis = semiMajorAxis;
	this.inverseFlattening = inverseFlattening;
	double f = (inverseFlattening == 0.0) ? 0.0 : 1.0 / inverseFlattening;
	this.eccentricitySquared = f * (2.0 - f);
	}

/** An ellipsoid from its semi-major and semi-minor axes; <code>code</code> ("EPSG:NONE" for a user-defined one) is not kept. */
public static Ellipsoid
withSemiMinorAxis (String code, String name, double a, double b)
	{
	return (new Ellipsoid (name, a, (a == b) ? 0.0 : a / (a - b)));
	}

/** An ellipsoid from its semi-major axis and inverse flattening; <code>code</code> is not kept. */
public static Ellipsoid
withInverseFlattening (String code, String name, double a, double inverseFlattening)
	{
	return (new Ellipsoid (name, a, inverseFlattening));
	}

public String getName () { return (name); }

/** True when the figure matches WGS84's to a millimetre (GRS80 does). */
public boolean
isWgs84Compatible ()
	{
	Ellipsoid wgs84 = Datums.WGS84.getEllipsoid ();
	return (abs (semiMajorAxis - wgs84.semiMajorAxis) < 1.0e-3 && abs (getFlattening () - wgs84.getFlattening ()) < 1.0e-9);
	}

public double getSemiMajorAxis () { return (semiMajorAxis); }

/** The radius of the sphere that web-tile scales take: the semi-major axis. */
public double getRadius () { return (semiMajorAxis); }

/** The flattening, 0 for a sphere. */
public double getFlattening () { return ((inverseFlattening == 0.0) ? 0.0 : 1.0 / inverseFlattening); }

public double getEccentricitySquared () { return (eccentricitySquared); }

/** Radius of curvature in the meridian at latitude phi (radians). */
public double
meridianRadius (double phi)
	{
	double s = sin (phi);
	return (semiMajorAxis * (1.0 - eccentricitySquared) / pow (1.0 - eccentricitySquared * s * s, 1.5));
	}

/** Radius of curvature in the prime vertical at latitude phi (radians). */
public double
primeVerticalRadius (double phi)
	{
	double s = sin (phi);
	return (semiMajorAxis / sqrt (1.0 - eccentricitySquared * s * s));
	}

} /*- End of Ellipsoid -*/
