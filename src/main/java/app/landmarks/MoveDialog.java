package app.landmarks;

/**
 * Moves an online item: it goes on the clipboard of the menu's page as a cut entry, to be dropped
 * onto a folder (ExplorerPage.drop); the move listener hears when it moves.
 */
public class MoveDialog {

	private final ExplorerDialog menu;

	public MoveDialog(ExplorerDialog menu) {
		this.menu = menu;
	}

	/** Cuts the item, its listener from the factory; then callback runs. */
	public void show(ExplorerElement item, ActionCallback callback, CallbackFactory factory) {
		final Object node = item.get(Object.class);
		show(item, factory.create(node));
		if (callback != null) {
			callback.onAction();
		}
	}

	public void show(ExplorerElement item, MoveListener listener) {
		menu.getPage().getClipboard().add(new ActionEntry(item.getTitle(), item.getIcon(), item.get(Object.class), listener, true));
	}
}
