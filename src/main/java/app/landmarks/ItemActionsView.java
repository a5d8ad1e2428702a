package app.landmarks;

/**
 * The actions offered for one list item, in a menu dialog: features add theirs when the item's
 * actions are asked for.
 */
public class ItemActionsView implements ItemView {

	private final HostContext host;
	private final BaseMenuView menu;

	public ItemActionsView(HostContext host) {
		this.host = host;
		this.menu = new BaseMenuView(host.getContext());
	}

	public HostContext getHost() {
		return host;
	}

	/** The dialog the actions show in. */
	public BaseMenuView getDialog() {
		return menu;
	}

	public BaseMenuView getActions() {
		return menu;
	}

	/** None: the actions show in a dialog of their own. */
	@Override
	public android.view.View getView() {
		return null;
	}
}
