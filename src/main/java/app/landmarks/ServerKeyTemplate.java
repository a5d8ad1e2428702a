package app.landmarks;

/**
 *  Template with server keys: {$og} and {$g}.
 *  Those values are global to the entire application.
 */
public class ServerKeyTemplate implements UrlTemplate
{
    /**
     * Static, so setKeys changes the URLs of every layer.
     */
    private static String ogKey = "86";
    private static String gKey = "3485";

    private final UrlTemplate inner;

    public static void setKeys(String ogKey, String gKey) {
        // Blank arguments keep the current key, so a key can be replaced but never cleared.
        if(!StringUtils.isBlank(ogKey)) ServerKeyTemplate.ogKey = ogKey;
        if(!StringUtils.isBlank(gKey)) ServerKeyTemplate.gKey = gKey;
    }

    /**
     * Creates a server key template.
     */
    public ServerKeyTemplate(UrlTemplate inner) {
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
          ? url.replace("{$og}", ogKey)
            .replace("{$g}", gKey)
          : url;
	}

}
