package app.landmarks;

/**
 * A point on a projection's grid, easting <code>x</code> and northing <code>y</code>.
 */
public 
class ProjectedPoint 
{
public double x;
public double y;

public 
ProjectedPoint () {}

public 
ProjectedPoint (double x, double y)
	{
	this.x = x;
	this.y = y;
	}

public void
set (double x, double y)
	{
	this.x = x;
	this.y = y;
	}

public float x () { return ((float) x); }

public float y () { return ((float) y); }

/** The coordinates as drawing takes them. */
public float floatX () { return ((float) x); }

public float floatY () { return ((float) y); }

} /*- End of ProjectedPoint -*/
