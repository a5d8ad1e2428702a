package app.landmarks;

/**
 *  Template with no variable fields.
 */
public class IdentityTemplate implements UrlTemplate
{
    /**
     * {@inheritDoc}
     */
	@Override
	public String render(String url, int x, int y, int z) {
		// Returns the template unchanged and ignores the tile coordinates.
		return url;
	}

}
