package app.landmarks;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A screen of explorer pages that share its event bus; one page shows at a time. The main screen
 * stacks it over the map (ScreenView).
 */
public class ExplorerScreen implements ScreenView {

	protected final AppContext session;
	private final HostContext host;
	private final EventBus eventBus = new EventBus();
	private final ArrayList<ExplorerPage> pages = new ArrayList<>();
	private final FrameLayout view;
	private ExplorerPage current = null;

	public ExplorerScreen(AppContext session) {
		this.session = session;
		this.host = new ActivityContext(session.getContext());
		this.view = StyleProvider.get().createFrame(host.getContext());
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				EventRegistry.fire(eventBus.destroyed, getExplorerOpt());
			}
		});
	}

	public HostContext getHostContext() {
		return host;
	}

	public EventBus getEventBus() {
		return eventBus;
	}

	/** Adds a page; show shows it at once, else it shows when it is first navigated. */
	public void addPage(ExplorerPage page, boolean show) {
		pages.add(page);
		if (show) {
			showPage(page);
		}
	}

	/** The page shown, else the first page; null when there is none. */
	public ExplorerPage getExplorerOpt() {
		return current != null ? current : pages.isEmpty() ? null : pages.get(0);
	}

	void showPage(ExplorerPage page) {
		if (current != page) {
			current = page;
			view.removeAllViews();
			view.addView(page.getView());
		}
	}

	@Override
	public View getView() {
		return view;
	}
}
