package app.landmarks;

/**
 * Binds a map to the painter registry: started, the factory paints the map in the first slot;
 * stopped, it leaves the map alone.
 */
public class PainterBinding implements Lifecycle {

	private final PainterFactory factory;
	private ElevationMapLayer map;

	public PainterBinding(PainterFactory factory, ElevationMapLayer map) {
		this.factory = factory;
		this.map = map;
	}

	public void start() {
		if (map != null) factory.showMapItem(map, 0);
	}

	public void stop() {
		map = null;
	}

	@Override
	public void unregister() {
		stop();
	}
}
