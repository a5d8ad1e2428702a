package app.landmarks;

/**
 * This app as a product of the services it calls: its id goes into their URLs.
 */
public final class Product {
	private final String id;

	public Product(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/** The start of the names of the files it makes: "landmarks_2024-...backup". */
	public String getFilePrefix() {
		return id;
	}

	/** The name and version of the app, as the files it makes record it. */
	public String getCreatorName() {
		return AppServices.appInfo.getTitle();
	}
}
