package app.landmarks;

/**
 * Bounding box field {$ibbox} of the tile, in the target projection, with swapped rounded coordinates.
 */
public class IntSwappedBboxTemplate extends SwappedBboxTemplate
{
    /**
     * Creates a reversed and integer bounding box URL template.
     */
    public IntSwappedBboxTemplate(UrlTemplate inner, Crs sourceProjection, Crs targetProjection)
    {
        super(inner, sourceProjection, targetProjection);
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public String render(String url, int x, int y, int z)
	{
		// Fills only {$ibbox}, with y before x and each coordinate rounded by Math.round; {$bbox}
		// is left untouched.
		url = inner.render(url, x, y, z);
		if (url != null)
		{
			final LatLon latLon = LatLon.getInstance();
            final Point point = new Point();
            sourceProjection.toLatLon(x, y + 1, latLon);
            targetProjection.fromLatLon(latLon.getLat(), latLon.getLon(), point);
            final String first = Long.toString(Math.round(point.y)) + "," + Long.toString(Math.round(point.x));
            sourceProjection.toLatLon(x + 1, y, latLon);
            targetProjection.fromLatLon(latLon.getLat(), latLon.getLon(), point);
            final String second = Long.toString(Math.round(point.y)) + "," + Long.toString(Math.round(point.x));
			url = url.replace("{$ibbox}", first + "," + second);
		}
		return url;
	}

}
