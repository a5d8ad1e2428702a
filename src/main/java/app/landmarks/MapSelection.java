package app.landmarks;

/** What is selected on the map (MenuSelection.select), with the toolbar of its actions. */
public class MapSelection {

	private SelectionToolbar toolbar;

	/** The object selected (a path followed), or null. */
	public Object getTarget() {
		return null;
	}

	public SelectionToolbar getToolbar() {
		if (toolbar == null) {
			toolbar = new SelectionToolbar(AppShell.getSession().getScreenUi());
		}
		return toolbar;
	}
}
