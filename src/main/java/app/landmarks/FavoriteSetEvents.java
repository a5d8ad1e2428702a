package app.landmarks;

/** The favorite map sets' events: setChanged is posted with a set once it shows on the map. */
public class FavoriteSetEvents extends EventRegistry {

	public final EventKey setChanged = new EventKey("onFavoriteSetChanged");

	@Override
	public void registerEvents() {
		register(new EventKey[] { setChanged });
	}
}
