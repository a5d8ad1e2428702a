package app.landmarks;

/**
 * The map's selection (FeatureSet.getSelection): select fires selectionChanged with the new
 * selection, then shows its toolbar when the listeners gave it actions.
 */
public class MenuSelection {

	public final EventKey selectionChanged = new EventKey("onSelectionChanged");

	private MapSelection current;

	public MapSelection getCurrent() {
		return current;
	}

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
