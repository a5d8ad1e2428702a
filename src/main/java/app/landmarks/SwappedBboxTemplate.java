/*
 * Fills {$bbox} with the tile's bounding box in the target projection, like BboxTemplate, but
 * writes each corner as y then x. Corners go through the source projection to latitude/longitude
 * and then into the target projection.
 */
package app.landmarks;

/**
 * Bounding box field {$bbox} of the tile, in the target projection, with swapped coordinates.
 */
public class SwappedBboxTemplate implements UrlTemplate
{
    protected final UrlTemplate inner;
    protected final Crs sourceProjection;
    protected final Crs targetProjection;

    /**
     * Creates a reversed bounding box URL template.
     */
    public SwappedBboxTemplate(UrlTemplate inner, Crs sourceProjection, Crs targetProjection) {
        this.inner = inner;
        this.sourceProjection = sourceProjection;
        this.targetProjection = targetProjection;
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
            // Corner (x, y+1) is written first and (x+1, y) second. latLon and point are reused
            // between the two corners.
            sourceProjection.toLatLon(x, y + 1, latLon);
            targetProjection.fromLatLon(latLon.getLat(), latLon.getLon(), point);
            // A target point (10, 20) is written as "20,10".
            final String first = StringUtils.format(point.y) + "," + StringUtils.format(point.x);
            sourceProjection.toLatLon(x + 1, y, latLon);
            targetProjection.fromLatLon(latLon.getLat(), latLon.getLon(), point);
            final String second = StringUtils.format(point.y) + "," + StringUtils.format(point.x);
            url = url.replace("{$bbox}", first + "," + second);
		}
		return url;
	}

}
