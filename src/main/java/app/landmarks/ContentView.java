package app.landmarks;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The main screen's view, in layers: the map, the views stacked over it (pushView), the content
 * that popups show (MenuViewHost), and the overlay. The keys that reach the screen go to its
 * ContentEvents; a Back press that a listener takes does not reach the activity.
 */
public class ContentView extends FrameLayout {

	private final ContentEvents events = (ContentEvents) EventRegistry.bindAll(new ContentEvents());
	private final UiLayers layers;
	private final ArrayList<ScreenView> views = new ArrayList<>();
	private final ArrayList<MenuViewHost> content = new ArrayList<>();
	private final FrameLayout overlay;
	private boolean backTaken;

	public ContentView(HostContext host, ScreenUiController screen, UiLayers layers) {
		super(host.getContext());
		this.layers = layers;
		addView(layers.getMapView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		overlay = new FrameLayout(host.getContext());
		overlay.setVisibility(GONE);
		addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public ContentEvents getContentViewEventsHandler() {
		return events;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
				backTaken = EventRegistry.dispatch(events.back, event);
			}
			if (backTaken) {
				backTaken = event.getAction() == KeyEvent.ACTION_DOWN;
				return true;
			}
		} else if (EventRegistry.dispatch(event.getAction() == KeyEvent.ACTION_DOWN ? events.keyDown : events.keyUp, event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/** Lays out and draws the screen again. */
	public void refresh() {
		requestLayout();
		invalidate();
		layers.getMapView().refresh();
	}

	/** Lets go of the layers and of the listeners. */
	public void release() {
		content.clear();
		views.clear();
		removeAllViews();
		events.clear();
	}

	// the content that popups show

	public void addContentListener(MenuViewHost host) {
		content.add(host);
		addView(host.getView(), indexOfChild(overlay), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void removeContentListener(MenuViewHost host) {
		content.remove(host);
		removeView(host.getView());
	}

	public boolean hasContent() {
		return !content.isEmpty();
	}

	/** Closes the content: each host is taken off and told. */
	public void clearContent() {
		for (MenuViewHost host : new ArrayList<>(content)) {
			removeContentListener(host);
			host.onClose();
		}
	}

	/** Shows the content again, laid out anew (after its rows changed). */
	public void showContent() {
		for (MenuViewHost host : content) {
			host.getView().setVisibility(VISIBLE);
			host.getView().requestLayout();
		}
	}

	public void hideContent() {
		for (MenuViewHost host : content) {
			host.getView().setVisibility(GONE);
		}
	}

	public void resumeContent() {
		showContent();
	}

	// the views stacked over the map

	public void pushView(ScreenView view) {
		views.add(view);
		addView(view.getView(), indexOfChild(overlay) - content.size(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void popView() {
		if (hasViews()) {
			removeView(views.get(views.size() - 1));
		}
	}

	public void removeView(ScreenView view) {
		views.remove(view);
		removeView(view.getView());
	}

	public boolean hasViews() {
		return !views.isEmpty();
	}

	/** The top view of the type, null if none is stacked. */
	public ScreenView findView(Class type) {
		for (int i = views.size() - 1; i >= 0; i--) {
			if (type.isInstance(views.get(i))) {
				return views.get(i);
			}
		}
		return null;
	}

	// the overlay

	public void addOverlayView(View view, FrameLayout.LayoutParams params) {
		overlay.addView(view, params);
	}

	public void removeOverlayView(View view, FrameLayout.LayoutParams params) {
		overlay.removeView(view);
	}

	/** Puts the view alone in the overlay and shows it; null empties and hides the overlay. */
	public void setOverlayView(View view) {
		overlay.removeAllViews();
		if (view != null) {
			overlay.addView(view);
			showOverlay();
		} else {
			hideOverlay();
		}
	}

	public void showOverlay() {
		overlay.setVisibility(VISIBLE);
	}

	public void hideOverlay() {
		overlay.setVisibility(GONE);
	}

	public boolean isOverlayShown() {
		return overlay.getVisibility() == VISIBLE && overlay.getChildCount() > 0;
	}

	public void closeOverlay() {
		setOverlayView(null);
	}
}
