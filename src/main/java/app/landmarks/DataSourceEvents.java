package app.landmarks;

/**
 * Events of a list's data source: it opened, its data changed, it closed.
 */
public class DataSourceEvents extends EventRegistry {

	public final EventKey opened = new EventKey("opened");
	public final EventKey changed = new EventKey("changed");
	public final EventKey closed = new EventKey("closed");

	@Override
	public void registerEvents() {
		register(new EventKey[] {opened, changed, closed});
	}
}
