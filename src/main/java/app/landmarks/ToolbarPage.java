package app.landmarks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A page that the Navigator stacks over the map: a toolbar (title, subtitle, items, close) above
 * its content.
 */
public abstract class ToolbarPage implements ScreenView {

	/** The page's events: closeEvent is dispatched when the page is asked to close (Back, where isBackHandled). */
	public static class PageEvents {
		public final EventKey closeEvent = new EventKey("onClose");
	}

	protected final HostContext serviceContext;
	protected final PageEvents events = new PageEvents();
	private final ToolbarSource toolbar;
	private final FrameLayout content;
	private final LinearLayout view;

	public ToolbarPage(HostContext context) {
		serviceContext = context;
		view = StyleProvider.get().createLinearLayout(context.getContext(), LinearLayout.VERTICAL);
		view.setBackgroundColor(0xFFFFFFFF);
		view.setClickable(true);
		toolbar = new ToolbarSource(context.getContext());
		content = StyleProvider.get().createFrame(context.getContext());
		view.addView(toolbar, LayoutConstants.PARAMS_FILL);
		view.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
	}

	@Override
	public View getView() {
		return view;
	}

	public ToolbarSource getToolbarMenuHandler() {
		return toolbar;
	}

	public void setTitle(int textId) {
		toolbar.setTitle(Resources.getText(textId));
	}

	public void setSubtitle(CharSequence text) {
		toolbar.setSubtitle(text);
	}

	public void setContentView(View view) {
		content.removeAllViews();
		content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/** Whether Back asks the page to close (closeEvent) rather than taking it off the screen. */
	public boolean isBackHandled() {
		return false;
	}
}
