package app.landmarks;

/**
 * A map layer that can be shown or hidden, refreshed and disposed.
 */
public interface MapPainter extends Disposable, Named {

	/**
	 * In BaseGridPainter, 1 selects a sparse grid, 3 a dense one, and any other value the default.
	 */
	public void setDensity(int factor);

	public void setVisible(boolean value);

	public String getName();

	public String getDescription();

	public void refresh();
}
