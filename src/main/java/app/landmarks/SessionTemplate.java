package app.landmarks;

/**
 *  Template with session fields: {$s} and {$ms}.
 *  The value of s is a prefix of "Galileo" depending on the tile coordinates.
 */
public class SessionTemplate implements UrlTemplate
{
    private static final int sessionModulus = (7 + 1);

    private final UrlTemplate inner;

    /**
     * Creates a session template.
     */
    public SessionTemplate(UrlTemplate inner) {
        this.inner = inner;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public String render(String url, int x, int y, int z)
	{
		url = inner.render(url, x, y, z);
		return (url != null)
		  ? url.replace("{$s}", sessionPart(x, y))
            .replace("{$ms}", sessionParam(x, y))
		  : url;
	}

    /**
     * Computes the session part to pass in the URL.
     * @param x tile X
     * @param y tile Y
     * @return a prefix of "Galileo" whose length depends on the tile coordinates
     */
    private String sessionPart(int x, int y)
    {
        final String prefix = "Galileo";
        // The length is (x*3 + y) mod 8, from 0 to 7, at most the whole word. Example: x=1, y=1
        // gives 4, so "Gali".
        return prefix.substring(0, (x * 3 + y) % sessionModulus);
    }

    /**
     * Computes the session parameter to pass in the URL.
     * @param x tile X
     * @param y tile Y
     * @return {@code "&s="} if the y coordinate seems suitable for this option, or an empty string if not
     */
    private String sessionParam(int x, int y)
    {
        // Adds "&s=" only for y from 10000 to 99999 inclusive.
        return (y >= 10000) && (y < 100000) ? "&s=" : "";
    }

}
