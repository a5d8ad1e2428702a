package app.landmarks;

/**
 *  Template with Virtual Earth QuadTree field: {$q}.
 *  Similar to X-Y-Z except the tile is written in base 4.
 */
public class QuadKeyTemplate implements UrlTemplate
{
    protected final UrlTemplate inner;

    /**
     * Creates a VE QuadTree template.
     */
    public QuadKeyTemplate(UrlTemplate inner) {
        this.inner = inner;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public String render(String url, int x, int y, int z)
	{
		url = inner.render(url, x, y, z);
		// Example: x=3, y=5, z=3 fills {$q} with "213"; negative coordinates can give an empty
		// key.
		return (url != null)
		  ? url.replace("{$q}", QuadKeyFunction.quadKey(x, y, z, ""))
		  : null;
	}

}
