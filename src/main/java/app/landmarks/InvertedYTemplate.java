package app.landmarks;

/**
 *  Template with only three fields: {$x}, Y-inverted {$y!}, and {$z}.
 */
public class InvertedYTemplate implements UrlTemplate
{
    private final int maxTileIndex;

    /**
     * Creates an X-Y-Z URL template with an inverted Y axis.
     */
    public InvertedYTemplate(int z) {
        // Fixed at construction, so the inversion ignores render's z. Example: z = 3 gives 7, and
        // y = 2 renders as 5.
        this.maxTileIndex = (int)(Math.round(Math.pow(2, z)) - 1.0);
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public String render(String url, int x, int y, int z)
	{
		return url.replace("{$x}", StringUtils.format(x))
                .replace("{$y!}", StringUtils.format(maxTileIndex - y))
                .replace("{$z}", StringUtils.format(z));
	}

}
