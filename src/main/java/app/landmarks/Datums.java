package app.landmarks;

/**
 * The built-in datums.
 */
public 
class Datums 
{
public static final Datum WGS84 =
	new Datum ("WGS 84", new Ellipsoid ("WGS 84", 6378137.0, 298.257223563), null);

/** European Datum 1950, International 1924 ellipsoid; the common shift for western Europe. */
public static final Datum ED50 =
	new Datum ("European Datum 1950", new Ellipsoid ("International 1924", 6378388.0, 297.0),
			new double[] { -87, -98, -121, 0, 0, 0, 0 });

/** North American Datum 1927, Clarke 1866 ellipsoid; the mean shift for the conterminous US. */
public static final Datum NAD27 =
	new Datum ("North American Datum 1927", new Ellipsoid ("Clarke 1866", 6378206.4, 294.9786982139006),
			new double[] { -8, 160, 176, 0, 0, 0, 0 });

} /*- End of Datums -*/
