package app.landmarks;

import android.view.View;
import android.view.ViewGroup;

/**
 * The action bar of an explorer page: its factory's view with the page's title and an action
 * icon, which starts the page's create action (startBackup). refresh binds the view again, attach
 * puts it at the top of the page.
 */
public class ActionBar implements ClickListener {

	private final ExplorerPage page;
	private final ActionBarFactory factory;
	private ItemView view = null;
	private int iconId = 0;

	public ActionBar(HostContext host, ExplorerPage page, ActionBarFactory factory) {
		this.page = page;
		this.factory = factory;
	}

	public void setIcon(int iconId) {
		this.iconId = iconId;
	}

	public ActionBar getActionBarHandler() {
		return this;
	}

	public View getView() {
		return view != null ? view.getView() : null;
	}

	public void refresh() {
		view = factory.getView(getView());
		if (view instanceof ActionBarViewBase) {
			final ActionBarViewBase bar = (ActionBarViewBase) view;
			bar.setTitle(page.getPlace() != null ? page.getPlace().getTitle() : null);
			bar.setIcon(iconId, this);
		}
	}

	public void attach() {
		page.setActionBarView(getView());
	}

	public ActionBar getToolbarMenuHandler() {
		return this;
	}

	/** A button on the bar before its action icon, the label its description; a click tells listener the id. */
	public ToolbarItem addItem(int id, CharSequence label, int iconId, ClickListener listener) {
		if (view == null) {
			refresh();
		}
		final ButtonView button = StyleProvider.get().createIconButton(page.getContext(), id,
				ResourceDrawables.getDrawable(iconId), id, 8, listener);
		button.setContentDescription(label);
		Platform.setTooltip(button, label);
		final ViewGroup bar = (ViewGroup) getView();
		bar.addView(button, bar.getChildCount() - 1);
		return new ToolbarItem(button);
	}

	@Override
	public void onClick_UIT(Object source, int which) {
		page.startBackup();
	}
}
