package app.landmarks;

/**
 * The services' URLs with the landmarks server's on another host (base, e.g.
 * http://127.0.0.1:8080) and the other services' on another (services); paths and query names
 * stay. A null host leaves those URLs as they are.
 */
public class LocalUrlSource extends UrlSource {

	private final String base;
	private final String services;

	public LocalUrlSource(String base, String services) {
		this.base = trim(base);
		this.services = trim(services);
	}

	private static String trim(String host) {
		return StringUtils.isEmpty(host) ? null : host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
	}

	private String rebase(final String url) {
		return base == null ? url : base + url.substring(url.indexOf("/ldks-v3/"));
	}

	/** A URL of the services' host with this machine's host in its place. */
	private String rebaseServices(final String url) {
		return services == null ? url : services + url.substring(url.indexOf('/', url.indexOf("//") + 2));
	}

	@Override
	public String settingsUrl(final int version) {
		return rebaseServices(super.settingsUrl(version));
	}

	@Override
	public String errorsUrl() {
		return rebaseServices(super.errorsUrl());
	}

	@Override
	public String ldksGetUrl(long uid, long sid, String name) {
		return rebase(super.ldksGetUrl(uid, sid, name));
	}

	@Override
	public String ldksPostUrl(long uid, long sid) {
		return rebase(super.ldksPostUrl(uid, sid));
	}

	@Override
	public String ldksSecUrl(long uid, long sid) {
		return rebase(super.ldksSecUrl(uid, sid));
	}

	@Override
	public String ldksSecBaseUrl() {
		return rebase(super.ldksSecBaseUrl());
	}
}
