package app.landmarks;

/**
 * A URL provider that the user added in the setting map.coordinates.openwith.provider.custom: its
 * menu id, title and URL template.
 */
public class CustomProvider {

	public final int id;
	public final String title;
	public final String url;

	public CustomProvider(int id, String title, String url) {
		this.id = id;
		this.title = title;
		this.url = url;
	}
}
