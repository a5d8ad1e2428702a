package app.landmarks;

/**
 * The services' URLs with the landmarks server's on another host (base, e.g.
 * http://127.0.0.1:8080); paths and query names stay. A null host leaves those URLs as they are.
 */
public class LocalUrlSource extends UrlSource {

	private final String base;

	public LocalUrlSource(String base) {
		this.base = trim(base);
	}

	private static String trim(String host) {
		return StringUtils.isEmpty(host) ? null : host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
	}

	private String rebase(final String url) {
		return base == null ? url : base + url.substring(url.indexOf("/ldks-v3/"));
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
