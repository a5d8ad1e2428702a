package app.landmarks;

/**
 * The map's selection (FeatureSet.getSelection): select fires selectionChanged with the new
 * selection, then shows its toolbar when the listeners gave it actions.
 */
public class MenuSelection {

	public final EventKey selectionChanged = new EventKey("onSelectionChanged");
	/** Queried with a saved selection's type, data and the restoring GeocodeQuery: the MapSelection it stands for. */
	public final EventKey restoreRequested = new EventKey("onSelectionRestoreRequested");
	/** Queried with the selection: its "type:data" token to save, null when it is not saved. */
	public final EventKey saveRequested = new EventKey("onSelectionSaveRequested");

	private MapSelection current;

	public MapSelection getCurrent() {
		return current;
	}

	/**
	 * Saves the selection's token in the app state ("Selection") and, at the next start, selects
	 * what restoreRequested gives for it, before the screen is up (so with no toolbar).
	 */
	public void attach(final AppContext app) {
		final EventListener state = new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				final Attributes values = app.getState().getAttributes();
				if (key == app.getEventSource().restoreEvent) {
					final String token = values.getValue(STATE_KEY);
					if (token != null && current == null) {
						final String[] parts = StringUtils.split(token);
						current = (MapSelection) EventRegistry.query(restoreRequested, parts[0], parts[1], data.get(GeocodeQuery.class));
						if (current != null) EventRegistry.fire(selectionChanged, current);
					}
				} else {
					final Object token = current != null ? EventRegistry.query(saveRequested, current) : null;
					if (token != null) values.put(STATE_KEY, (String) token);
					else values.remove(STATE_KEY);
				}
			}
		};
		app.getEventSource().restoreEvent.addListener(state);
		app.getState().getEvents().saveEvent.addListener(state);
	}

	private static final String STATE_KEY = "Selection";

	public void select(MapSelection selection) {
		if (current != null && current != selection) {
			current.getToolbar().dismiss();
		}
		current = selection;
		EventRegistry.fire(selectionChanged, selection);
		if (selection != null) {
			selection.getToolbar().show();
		}
	}
}
