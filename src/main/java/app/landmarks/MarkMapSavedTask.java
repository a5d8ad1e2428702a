/*
 * Callback of the toolbar bookmark save: refreshes the toolbar that holds the button, then shows
 * the saved message on the controller's host, reached through BookmarkMenuListener.
 */
package app.landmarks;

class MarkMapSavedTask extends BackgroundTask {
	
	private final ToolbarView button;
	final BookmarkMenuListener owner;
	
	MarkMapSavedTask(BookmarkMenuListener owner, Object dialog, ToolbarView button) {
		super(dialog);
		this.owner = owner;
		this.button = button;
	}
	
	@Override
	public void execute() {
		this.button.refresh();
        Messages.show(
        		owner.owner.activity, 
        		ResourceIds.core_toolkit_message_item_saved_s);
	}
}
