package app.landmarks;

/**
 * The order of a coordinate system's axes and the letters that name their positive directions.
 */
public 
class AxisOrder 
{
/** Easting (or longitude) first, positive to the east and north. */
public static final AxisOrder EAST_NORTH = new AxisOrder (true, 'E', 'N');

private final boolean eastingFirst;
private final char eastLetter;
private final char northLetter;

public 
AxisOrder (boolean eastingFirst, char eastLetter, char northLetter)
	{
	this.eastingFirst = eastingFirst;
	this.eastLetter = eastLetter;
	this.northLetter = northLetter;
	}

public boolean isEastingFirst () { return (eastingFirst); }

public char eastAxisLetter () { return (eastLetter); }

public char northAxisLetter () { return (northLetter); }

} /*- End of AxisOrder -*/
