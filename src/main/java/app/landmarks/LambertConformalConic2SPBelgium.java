package app.landmarks;

/**
 * Lambert Conic Conformal, two standard parallels, Belgium variant (EPSG 9803): the grid is turned
 * by 29.2985 arc-seconds.
 */
public 
class LambertConformalConic2SPBelgium extends LambertConformalConic2SP 
{
/** The turn of the grid, in degrees. */
private static final double TURN = 29.2985 / 3600.0;

public 
LambertConformalConic2SPBelgium (String name, String ident, Datum datum, ProjectionDatum pdatum)
	{
	super (name, ident, datum, pdatum);
	}

@Override
public String typeName () { return ("LAMBERT_CONFORMAL_CONIC_2SP_BELGIUM"); }

@Override
protected double
theta (double lon) { return (super.theta (lon) - Math.toRadians (TURN)); }

@Override
protected double thetaOffset () { return (TURN / n); }

} /*- End of LambertConformalConic2SPBelgium -*/
