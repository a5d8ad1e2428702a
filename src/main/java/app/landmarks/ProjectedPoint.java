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

} /*- End of ProjectedPoint -*/
