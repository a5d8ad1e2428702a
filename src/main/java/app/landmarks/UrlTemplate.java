package app.landmarks;

/**
 * Templates wrap an inner template; wrappers pass a null URL from the inner one through.
 */
public interface UrlTemplate {

    /**
     * Renders the URL of the tile with the provided coordinates.
     * @param template the layer's URL template
     * @param x the X coordinate of the tile to render
     * @param y the Y coordinate of the tile to render
     * @param z the Z coordinate of the tile to render
     * @return the URL of the tile, or null
     */
	String render(String template, int x, int y, int z);

}
