package app.landmarks;

/**
 * Template with the access token field {$ptc}, filled with the app's API key.
 */
public class PtcTemplate implements UrlTemplate
{
    private final UrlTemplate inner;
    private final String key;

    /**
     * @param hasAppC whether the patterns also hold {$app-c}; the inner AppCTemplate fills that.
     */
    public PtcTemplate(UrlTemplate inner, String key, boolean hasAppC) {
        this.inner = inner;
        this.key = key;
    }

	@Override
	public String render(String url, int x, int y, int z)
	{
		url = inner.render(url, x, y, z);
		return (url != null) ? url.replace("{$ptc}", key) : null;
	}

}
