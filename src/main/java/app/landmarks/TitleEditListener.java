/*
 * Opens a rename dialog on a tap, filled with the placemark's current title. Only a positive press
 * with non-empty text renames the placemark, and the refresh task, wrapped by the item context, is
 * handed to setTitle as the callback.
 */
package app.landmarks;

/**
 * A tap on the placemark menu's title: a dialog to rename the placemark, then the refresh task.
 */
class TitleEditListener implements ClickListener {

	final SlidingMenuLayout menu;
	private final Placemark item;
	private final ItemContext context;
	private final BackgroundTask task;

	TitleEditListener(SlidingMenuLayout menu, Placemark item, ItemContext context, BackgroundTask task) {
		this.menu = menu;
		this.item = item;
		this.context = context;
		this.task = task;
	}

	@Override
	public void onClick_UIT(Object source, int id) {
		final InputDialog dialog = new InputDialog(menu.getContext(), ResourceIds.core_button_rename, new ClickListener() {
			@Override
			public void onClick_UIT(Object button, int which) {
				final String title = ((InputDialog) button).getText();
				// Cancel or an empty title leaves the placemark as it is, so setTitle is not
				// called and the task is not handed on.
				if (which == android.content.DialogInterface.BUTTON_POSITIVE && !StringUtils.isEmpty(title)) {
					item.setTitle(title, context.wrapCallback(task));
				}
			}
		});
		dialog.setText(item.getTitle());
		dialog.show();
	}
}
