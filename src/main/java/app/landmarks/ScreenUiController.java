/*
 * Ties the screen together. It builds the UiLayers menu controller and the ContentView, forwards
 * most calls to one or the other, and answers back, key, settings, screen-setting, host-stop and
 * refresh events. register subscribes every listener and applies the stored screen settings at
 * once. A stack of ScreenViews is pushed over the content; the action menu is hidden while the
 * stack is non-empty and shown again when it empties, if it had been shown.
 */
package app.landmarks;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class ScreenUiController implements Attachable, Detachable2, Clickable {

		/**
		 * Read once, when the class loads.
		 */
		public static final boolean useLegacyMenus = AppServices.settings.getBoolean("ui.use_legacy_menus", false);
		private final HostContext host;
		private final HostEvents hostEvents;
		private final Settings2 settings;
		private final MapEvents2 contentState = (MapEvents2) EventRegistry.bindAll(new MapEvents2());
		private final UiLayers menuController;
		final ContentView contentView;
		private final ContentEvents contentEvents;
		private final ScreenEvents screenEvents;
		private final AppContext activity;
		private boolean restoreMenu = false;

		public ScreenUiController(AppContext activity, int width) {
			this.activity = activity;
         settings = activity.getSettings();
         host = activity.getHost();
			hostEvents = host.getEvents();
			menuController = new UiLayers(this.activity, this, width);
			// ContentView takes the menu controller, so UiLayers must be built first.
			contentView = new ContentView(host, this, menuController);
         screenEvents = this.activity.getLocationServices().getEvents();
			contentEvents = contentView.getContentViewEventsHandler();
    	}

		@Override
		public void register() {
			menuController.register();
			contentEvents.back.addListener(this, 50);
			contentEvents.keyDown.addListener(this, 50);
			contentEvents.keyUp.addListener(this, 50);
         hostEvents.stopped.addListener(this, 100);
         settings.changed.addListener(this, 50);
			contentState.refreshRequested.addListener(this, 100);
         screenEvents.changed.addListener(this, 1);
			// the screen starts with the stored settings, then follows their changes
			onSettingsChanged();
    	}

		private void suspend() {
			contentView.release();
			menuController.release();
		}

		private void onSettingsChanged() {
			// Applies the screen settings to the content view and sets keep-screen-on from them.
			activity.getScreenSettings().applyTo(contentView);
         Platform.setKeepScreenOn(contentView, activity.getScreenSettings().isKeepScreenOn());
			final int screenBrightness = AppServices.settings.getInt("core.screen.brightness", -1);
			// The brightness setting is a percentage, and −1 (the default) leaves the window
			// alone. Example: 40 becomes a window brightness of 0.4.
			if (screenBrightness >= 0) {
				final Window window = ((Activity) host.getActivity()).getWindow();
				final WindowManager.LayoutParams params = window.getAttributes();
				params.screenBrightness = screenBrightness / 100.0f;
				window.setAttributes(params);
			}
		}

		private void onScreenEvent(String key) {
			// Only the screen-on key is acted on; other keys are ignored here.
			if (Preferences.matches(key, "Core_Screen_On")) {
				Platform.setKeepScreenOn(contentView, activity.getScreenSettings().isKeepScreenOn());
         }
		}

		private void scheduleScreenOn() {
         // The refresh is posted as a ScreenOnTask keyed by this controller instead of running
         // inside the event.
         Log.post(new ScreenOnTask(this, this));
		}

		public Context getContext() {
			return contentView.getContext();
		}

		public HostContext getHost() {
			return host;
		}

		public AppContext getActivity() {
			return this.activity;
		}

		public EventSource getWindowPrefs() {
			return activity.getEventSource();
		}

		public ContentView getContentView() {
			return contentView;
		}

		public void refresh() {
			menuController.refresh();
		}

		public MapEvents2 getContentState() {
			return this.contentState;
		}

		public PanelState getPanelState() {
			return menuController.getPanelState();
		}

		public MenuLayout getMenuLayout() {
			return menuController.getMenuLayout();
		}

		public ActionMenu getActionMenu() {
			return menuController.getActionMenu();
		}

		public ToolbarState getToolbarState() {
			return menuController.getToolbarState();
		}

		public SizeState getSizeState() {
			return menuController.getSizeState();
		}

		public ZoomState getZoomState() {
			return menuController.getZoomState();
		}

		public MapController getMapView() {
			return menuController.getMapView();
		}

		public SelectionState getSelectionState() {
			return menuController.getSelectionState();
		}

		public SearchState getSearchState() {
			return menuController.getSearchState();
		}

		public MapGestureHandler getInputHub() {
			return menuController.getInputHub();
		}

		public LocationToolsMenu getRouteState() {
			return menuController.getRouteState();
		}

		public boolean isCompact() {
			return menuController.isCompact();
		}

		public void setMenuVisible(boolean visible) {
			menuController.setMenuVisible(visible);
		}

		public void setMenuEnabled(boolean enabled) {
			menuController.setMenuEnabled(enabled);
		}

		public boolean isPanelOpen() {
			return menuController.isPanelOpen();
		}

		public boolean isToolbarShown() {
			return menuController.isToolbarShown();
		}

		public void setToolbarVisible(boolean show) {
			menuController.setToolbarVisible(show);
		}

		public ContentEvents getContentEvents() {
			return contentEvents;
		}

		public TileIndex getViewSize() {
			// Packs the content view's current width and height into a TileIndex.
			return new TileIndex(contentView.getWidth(), contentView.getHeight());
		}

		public void showContent() {
			contentView.showContent();
		}

		public void hideContent() {
			contentView.hideContent();
		}

		public void resumeContent() {
			contentView.resumeContent();
		}

		public void addContentListener(MenuViewHost listener) {
			contentView.addContentListener(listener);
		}

		public void removeContentListener(MenuViewHost listener) {
			contentView.removeContentListener(listener);
		}

		public void clearContent() {
			contentView.clearContent();
		}

		public boolean hasContent() {
			return contentView.hasContent();
		}

		public void pushView(ScreenView view) {
			// the action menu is hidden while views are stacked and shown again afterwards
			if (!contentView.hasViews()) {
				// Remembers whether the menu was showing before the first push, so popView and
				// removeView restore only a menu that was visible.
				restoreMenu = menuController.getActionMenu().isShown();
				menuController.getActionMenu().hide();
			}
			contentView.pushView(view);
		}

		public void popView() {
		    contentView.popView();
			// The menu comes back only when the last stacked view is gone.
			if (!contentView.hasViews() &&
					restoreMenu) {
				menuController.getActionMenu().show();
			}
		}

		public void removeView(ScreenView view) {
			contentView.removeView(view);
			if (!contentView.hasViews() &&
					restoreMenu) {
				menuController.getActionMenu().show();
			}
		}

		public boolean hasViews() {
			return contentView.hasViews();
		}

		public ScreenView findView(Class type) {
			return contentView.findView(type);
		}

		/** Back to the map: the stacked views and the overlay close. */
		public void reset() {
			popAllViews();
			closeOverlay();
		}

		public void popAllViews() {
			// Relies on each popView shrinking the stack so hasViews eventually turns false.
			while (hasViews()) {
			  	popView();
           }
    	}

		public void addOverlayView(View view, FrameLayout.LayoutParams params) {
			contentView.addOverlayView(view, params);
		}

		public void hideOverlay() {
			contentView.hideOverlay();
		}

		public void removeOverlayView(View view, FrameLayout.LayoutParams params) {
			contentView.removeOverlayView(view, params);
		}

		public void showOverlay() {
			contentView.showOverlay();
		}

		public boolean isOverlayShown() {
			return contentView.isOverlayShown();
		}

		public void closeOverlay() {
			contentView.closeOverlay();
		}

		public void clearOverlay() {
			// Passes an explicit null view to remove whatever overlay view is set.
			contentView.setOverlayView((View)null);
		}

		public AppContext getAppContext() {
			return getActivity();
		}

		/** Puts the menu (a placemark's) up in the overlay layer, scrolling when long. */
		public void showMenu(View menu) {
			setOverlayView(StyleProvider.get().createScrollView(menu));
		}

		public void closeMenu() {
			closeOverlay();
		}

		public void setOverlayView(View view) {
			contentView.setOverlayView(view);
		}

		@Override
		public void onEvent(EventKey event, EventData args) {
			// Host stop releases both the content view and the menu controller. A screen event
			// carries its changed key as the first argument.
			if (event == hostEvents.stopped) {
				suspend();
			} else if (event == screenEvents.changed) {
				onScreenEvent((String)args.getFirst());
         } else if (event == settings.changed) {
				onSettingsChanged();
      	} else if (event == contentState.refreshRequested) {
				scheduleScreenOn();
			}
		}

		@Override
		public boolean handleEvent(EventKey event, EventData args) {
			boolean eventConsumed = false;
			// Back closes the most recent layer first: the overlay, then the content, then the top
			// stacked view. When none is present it stays unconsumed.
			if (event == contentEvents.back) {
            if (isOverlayShown()) {
               closeOverlay();
               eventConsumed = true;
            } else if (hasContent()) {
               clearContent();
               eventConsumed = true;
            } else if (hasViews()) {
               popView();
               eventConsumed = true;
            }
         } else if (event == contentEvents.keyDown) {
				final int keyCode = args.get(KeyEvent.class).getKeyCode();
				// The menu key is claimed on key down so that key up can toggle the action menu.
				// Volume keys are claimed on key down only while the map is visible, matching key
				// up, where they zoom.
				if (keyCode == KeyEvent.KEYCODE_MENU) {
					eventConsumed = true;
				} else if (menuController.getPanelState().isMapVisible()) {
					eventConsumed = keyCode == KeyEvent.KEYCODE_VOLUME_UP ||
							keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
				}
         } else if (event == contentEvents.keyUp) {
				final int keyCode = args.get(KeyEvent.class).getKeyCode();
				if (keyCode == KeyEvent.KEYCODE_MENU) {
					getActionMenu().toggleExpanded();
					eventConsumed = true;
				} else if (menuController.getPanelState().isMapVisible()) {
					// volume keys zoom the map
					if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
						menuController.getZoomState().zoomIn();
						eventConsumed = true;
					} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
						menuController.getZoomState().zoomOut();
						eventConsumed = true;
					}
				}
			}

			return eventConsumed;
    	}

	}
