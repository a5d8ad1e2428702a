package app.landmarks;

/**
 * A long tap on the placemark menu's icon: the plain icon list, whatever the mode.
 */
class PlacemarkLongClickListener implements ClickListener {

	final SlidingMenuLayout menu;
	private final Placemark item;
	private final ItemContext context;
	private final BackgroundTask task;

	PlacemarkLongClickListener(SlidingMenuLayout menu, Placemark item, ItemContext context, BackgroundTask task, int mode) {
		this.menu = menu;
		this.item = item;
		this.context = context;
		this.task = task;
	}

	@Override
	public void onClick_UIT(Object source, int id) {
		item.editIcon(context.wrapCallback(task));
	}
}
