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
}
