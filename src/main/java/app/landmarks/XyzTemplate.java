package app.landmarks;

/**
 *  Template with only three fields: {$x}, {$y}, and {$z}.
 */
public class XyzTemplate implements UrlTemplate
{

    /**
     * {@inheritDoc}
     */
	@Override
	public String render(String url, int x, int y, int z)
	{
		// Every occurrence of each field is replaced; {$y!} is left as is.
		return url.replace("{$x}", StringUtils.format(x))
          .replace("{$y}", StringUtils.format(y))
          .replace("{$z}", StringUtils.format(z));
	}

}
