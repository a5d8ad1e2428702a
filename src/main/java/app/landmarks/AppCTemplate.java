package app.landmarks;

/**
 * Template with the application key field {$app-c}, filled with the app's API key.
 */
public class AppCTemplate implements UrlTemplate
{
    private final UrlTemplate inner;
    private final String key;

    public AppCTemplate(UrlTemplate inner, String key) {
        this.inner = inner;
        this.key = key;
    }

	@Override
	public String render(String url, int x, int y, int z)
	{
		url = inner.render(url, x, y, z);
		return (url != null) ? url.replace("{$app-c}", key) : null;
	}

}
