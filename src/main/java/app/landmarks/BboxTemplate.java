/*
 * Replaces {$bbox} in a tile URL with the tile's bounding box in the target projection, after the
 * inner template has filled its own fields. Two opposite tile corners go from tile coordinates to
 * latitude/longitude through the source projection, then into the target projection.
 */
package app.landmarks;

/**
 * Bounding box field {$bbox} of the tile, in the target projection.
 */
public class BboxTemplate implements UrlTemplate
{
    protected final UrlTemplate inner;
    protected final Crs sourceProjection;
    protected final Crs targetProjection;

    /**
     * Creates a bounding box URL template.
     */
    public BboxTemplate(UrlTemplate inner, Crs sourceProjection, Crs targetProjection) {
        this.inner = inner;
        this.sourceProjection = sourceProjection;
        this.targetProjection = targetProjection;
    }

    public Crs getTargetProjection() {
        return targetProjection;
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
            // Corner (x, y+1) comes first and (x+1, y) second, so tile x=3, y=5 uses corners (3,6)
            // and (4,5). latLon and point are reused, so each pair must become text before the
            // next conversion overwrites it.
            sourceProjection.toLatLon(x, y + 1, latLon);
            targetProjection.fromLatLon(latLon.getLat(), latLon.getLon(), point);
            final String first = StringUtils.format(point.x) + "," + StringUtils.format(point.y);
            sourceProjection.toLatLon(x + 1, y, latLon);
            targetProjection.fromLatLon(latLon.getLat(), latLon.getLon(), point);
            final String second = StringUtils.format(point.x) + "," + StringUtils.format(point.y);
            url = url.replace("{$bbox}", first + "," + second);
		}
		// A null from the inner template is passed through unchanged.
		return url;
	}

}
