package app.landmarks;

import java.util.ArrayList;

/**
 * Opens pages over the main screen and closes them. Back goes to the top page's closeEvent when
 * the page takes it (isBackHandled); otherwise the screen takes the page off.
 */
public class Navigator implements EventListener {

	private final AppContext app;
	private final ArrayList<ToolbarPage> pages = new ArrayList<>();

	public Navigator(AppContext app) {
		this.app = app;
	}

	public void open(ToolbarPage page) {
		if (!pages.contains(page)) {
			if (pages.isEmpty()) {
				app.getScreenUi().getContentEvents().back.addListener(this, 40);
			}
			pages.add(page);
			app.getScreenUi().pushView(page);
		}
	}

	public void close(ToolbarPage page) {
		if (pages.remove(page)) {
			app.getScreenUi().removeView(page);
		}
		if (pages.isEmpty()) {
			app.getScreenUi().getContentEvents().back.removeListener(this);
		}
	}

	@Override
	public boolean handleEvent(EventKey key, EventData data) {
		// a page that Back took off the screen is forgotten
		for (int i = pages.size() - 1; i >= 0; i--) {
			if (pages.get(i).getView().getParent() == null) {
				pages.remove(i);
			}
		}
		final ToolbarPage top = pages.isEmpty() ? null : pages.get(pages.size() - 1);
		return top != null && top.isBackHandled() && EventRegistry.dispatch(top.events.closeEvent);
	}
}
