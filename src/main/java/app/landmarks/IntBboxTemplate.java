/*
 * Fills {$ibbox} rather than {$bbox}, with the same corners and order as BboxTemplate, but each
 * coordinate is rounded to a whole number. render is fully overridden and does not call the
 * parent, so this instance leaves any {$bbox} field untouched.
 */
package app.landmarks;

/**
 * Bounding box field {$ibbox} of the tile, in the target projection, with rounded coordinates.
 */
public class IntBboxTemplate extends BboxTemplate
{
    /**
     * Creates an integer bounding box URL template.
     */
    public IntBboxTemplate(UrlTemplate inner, Crs sourceProjection, Crs targetProjection) {
        super(inner, sourceProjection, targetProjection);
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public String render(String url, int x, int y, int z)
	{
		url = inner.render(url, x, y, z);
		if (url != null)
		{
            final LatLon latLon = LatLon.getInstance();
            final Point point = new Point();
            sourceProjection.toLatLon(x, y + 1, latLon);
            targetProjection.fromLatLon(latLon.getLat(), latLon.getLon(), point);
            // Math.round rounds halves upward, so 12.5 becomes 13 and -12.5 becomes -12.
            final String first = Long.toString(Math.round(point.x)) + "," + Long.toString(Math.round(point.y));
            sourceProjection.toLatLon(x + 1, y, latLon);
            targetProjection.fromLatLon(latLon.getLat(), latLon.getLon(), point);
            final String second = Long.toString(Math.round(point.x)) + "," + Long.toString(Math.round(point.y));
			url = url.replace("{$ibbox}", first + "," + second);
		}
		return url;
	}

}
