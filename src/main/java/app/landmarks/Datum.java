package app.landmarks;

/**
 * A geodetic datum: its ellipsoid and, unless it is WGS84 itself, the TOWGS84 parameters that shift
 * it to WGS84 (dX, dY, dZ in metres, rX, rY, rZ in arc-seconds, scale in ppm; position vector).
 */
public 
class Datum 
{
private final String name;
private final Ellipsoid ellipsoid;
private final double[] toWgs84;

public 
Datum (String name, Ellipsoid ellipsoid, double[] toWgs84)
	{
	this.name = name;
	this.ellipsoid = ellipsoid;
	this.toWgs84 = toWgs84;
	}

public String getName () { return (name); }

public Ellipsoid getEllipsoid () { return (ellipsoid); }

/** True when the datum's figure is a sphere. */
public boolean isSpherical () { return (ellipsoid.getEccentricitySquared () == 0.0); }

/** The TOWGS84 parameters, or null when the datum needs no shift. */
public double[] getTransformParameters () { return (toWgs84); }

} /*- End of Datum -*/
