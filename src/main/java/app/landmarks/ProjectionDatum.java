package app.landmarks;

/**
 * The defining parameters of a projection, angles in degrees and offsets in the grid's units.
 * For the two-standard-parallel methods the origin is the false origin.
 */
public 
class ProjectionDatum 
{
public double centralMeridian = 0.0;
public double latitudeOfOrigin = 0.0;
public double scaleFactor = 1.0;
public double falseEasting = 0.0;
public double falseNorthing = 0.0;
public double standardParallel1 = 0.0;
public double standardParallel2 = 0.0;
/** Azimuth of the initial line (oblique methods). */
public double azimuth = 0.0;
/** Angle from the rectified to the skew grid; NaN takes the angle of the initial line. */
public double rectifiedGridAngle = Double.NaN;

public 
ProjectionDatum () {}

public 
ProjectionDatum (double centralMeridian, double latitudeOfOrigin, double scaleFactor, double falseEasting, double falseNorthing)
	{
	this.centralMeridian = centralMeridian;
	this.latitudeOfOrigin = latitudeOfOrigin;
	this.scaleFactor = scaleFactor;
	this.falseEasting = falseEasting;
	this.falseNorthing = falseNorthing;
	}

/**
 * Sets a parameter by its WKT name (the names GeoTiffCrsBuilder gives them); other names are
 * ignored.
 */
public void
setParameter (String name, double value)
	{
	switch (name.toLowerCase ())
		{
		case "central_meridian": 		centralMeridian = value; break;
		case "latitude_of_origin":		latitudeOfOrigin = value; break;
		case "scale_factor":			scaleFactor = value; break;
		case "false_easting":			falseEasting = value; break;
		case "false_northing":			falseNorthing = value; break;
		case "standard_parallel_1":		standardParallel1 = value; break;
		case "standard_parallel_2":		standardParallel2 = value; break;
		case "azimuth":				azimuth = value; break;
		case "rectified_grid_angle":	rectifiedGridAngle = value; break;
		default: break;
		}
	}

} /*- End of ProjectionDatum -*/
