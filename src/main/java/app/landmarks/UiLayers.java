package app.landmarks;

/**
 * The layers of the main screen that ScreenUiController owns: the map (the renderer's view), its
 * gestures (MapGestureHandler with the two-finger recognizers on), the action bar with the
 * MenuBar's button, the long press on the map (its end opens the map's context menu), the Tools
 * menu, and the state objects the screen hands out. It is the map module that the Tools menu serves.
 * Once registered, it draws the label of the selected place and, when the zoom-controls setting
 * (Canvas_Zoom_Ctrl) has the slider, a zoom slider (the compact one on a compact screen).
 */
public class UiLayers implements ModuleProvider {

	/** The text of labels drawn over the map, and of their second lines. */
	public static final int textColor = 0xFFFFFFFF;
	public static final int secondaryTextColor = 0xFFD0D0D0;

	private final MapController mapView;
	private final MapGestureHandler gestures;
	private final ActionMenu actionMenu;
	private final LongPressHandler longPressHandler;
	private final LocationToolsMenu toolsMenu;
	private final ModuleHandle mapModule = (ModuleHandle) EventRegistry.bindAll(new ModuleHandle());
	private final PanelState panelState;
	private final MenuLayout menuLayout = new MenuLayout();
	private final ToolbarState toolbarState = new ToolbarState();
	private final SizeState sizeState;
	private final ZoomState zoomState;
	private final SelectionState selectionState = new SelectionState();
	private final SearchState searchState = new SearchState();
	private final AppContext app;
	private final ScreenUiController screen;
	private MapLabelOverlay labelOverlay;
	private Detachable zoomSlider;

	public UiLayers(AppContext app, ScreenUiController screen, int width) {
		this.app = app;
		this.screen = screen;
		mapView = new MapController(app.getHost().getContext());
		gestures = new MapGestureHandler(mapView);
		gestures.setRecognizersEnabled(true, true, true);
		actionMenu = new ActionMenu(app.getHost(), screen, mapView, gestures);
		new MenuBarButton(actionMenu, app.getModules().get(MenuModule.class).getMenuBar());
		longPressHandler = new LongPressHandler(mapView, gestures, new HapticFeedback(mapView)).setListener(new MapContextMenu(app, screen, actionMenu, this));
		toolsMenu = new LocationToolsMenu(app, screen, this);
		panelState = new PanelState(screen, actionMenu);
		sizeState = new SizeState(width);
		zoomState = new ZoomState(mapView);
	}

	/** Puts the action bar up. */
	public void register() {
		actionMenu.show();
		labelOverlay = new MapLabelOverlay(screen);
		labelOverlay.attach();
		if (ZoomModes.hasSlider(Preferences.parseIntInRange(AppServices.settings.getString("Canvas_Zoom_Ctrl", null), 1, 4, 2))) {
			zoomSlider = screen.isCompact() ? new CompactZoomSlider(app.getHost(), mapView, gestures).register()
					: new MapZoomSlider(app.getHost(), mapView, gestures, true).register();
		}
	}

	public void release() {
		actionMenu.release();
		longPressHandler.unregister();
		labelOverlay.detach();
		if (zoomSlider != null) zoomSlider.unregister();
	}

	public void refresh() {
		mapView.requestRedraw();
	}

	@Override
	public ModuleHandle getModule() {
		return mapModule;
	}

	public MapController getMapView() {
		return mapView;
	}

	public MapGestureHandler getInputHub() {
		return gestures;
	}

	public ActionMenu getActionMenu() {
		return actionMenu;
	}

	public LocationToolsMenu getRouteState() {
		return toolsMenu;
	}

	public PanelState getPanelState() {
		return panelState;
	}

	public MenuLayout getMenuLayout() {
		return menuLayout;
	}

	public ToolbarState getToolbarState() {
		return toolbarState;
	}

	public SizeState getSizeState() {
		return sizeState;
	}

	public ZoomState getZoomState() {
		return zoomState;
	}

	public SelectionState getSelectionState() {
		return selectionState;
	}

	public SearchState getSearchState() {
		return searchState;
	}

	/** The action bar shows its compact form. */
	public boolean isCompact() {
		return !actionMenu.isExpanded();
	}

	/** Slides the action bar in or out. */
	public void setMenuVisible(boolean visible) {
		actionMenu.setSlideProgress(visible ? 0 : 1);
	}

	/** Puts the action bar up or takes it down. */
	public void setMenuEnabled(boolean enabled) {
		if (enabled) {
			actionMenu.show();
		} else {
			actionMenu.hide();
		}
	}

	public boolean isPanelOpen() {
		return panelState.isPanelOpen();
	}

	public boolean isToolbarShown() {
		return toolbarState.isShown();
	}

	/** Offline mode (only local storage): the screen's offlineModeChanged tells the new value. */
	public void setToolbarVisible(boolean show) {
		toolbarState.setShown(show);
		EventRegistry.fire(screen.getContentState().offlineModeChanged, show);
	}
}
