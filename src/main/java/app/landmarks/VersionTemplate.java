/*
 * Replaces {$gmv}, {$gtv} and {$gev} with version strings that are static and shared by all
 * instances, after the inner template has rendered.
 */
package app.landmarks;

/**
 *  Template with version fields: {$gmv}, {$gtv}, and {$gev}.
 *  Those values are global to the entire application.
 */
public class VersionTemplate implements UrlTemplate
{
    /**
     * These defaults stay in use until setVersions supplies non-blank values.
     */
    private static String gmvVersion = "301000000";
    private static String gtvVersion = "132";
    private static String gevVersion = "171";

    private final UrlTemplate inner;

    /**
     * A blank argument leaves its current value in place, so a single version can be updated
     * alone.
     */
    public static void setVersions(String gmvVersion, String gtvVersion, String gevVersion) {
        if(!StringUtils.isBlank(gmvVersion)) VersionTemplate.gmvVersion = gmvVersion;
        if(!StringUtils.isBlank(gtvVersion)) VersionTemplate.gtvVersion = gtvVersion;
        if(!StringUtils.isBlank(gevVersion)) VersionTemplate.gevVersion = gevVersion;
    }

    /**
     * Creates a version template.
     */
    public VersionTemplate(UrlTemplate inner) {
        this.inner = inner;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public String render(String url, int x, int y, int z)
	{
		url = inner.render(url, x, y, z);
		// A null from the inner template is returned as null.
		return (url != null)
		  ? url.replace("{$gmv}", gmvVersion)
            .replace("{$gtv}", gtvVersion)
            .replace("{$gev}", gevVersion)
		  : url;
	}

}
