package app.landmarks;

import java.util.ArrayList;

/**
 * Allows to show and hide the storage coverage overlays.
 */
public class StorageCoverageMenu implements ClickListener, AttachableFeature, EventListener {

  /**
   * The lock is this instance, so outside code synchronizing on the menu also blocks overlay
   * updates.
   */
  private final Object lock = this;
  private final AppContext appContext;
  private final MapsSubmenu featureRegistry;
  private final EventSource eventBus;
  private final BackupMetadata preferences;
  /** The screen's parts, from uiCreated on. */
  private MapController mapView;
  private MapEvents layerManager;
  private SubmenuEvents cacheStore;
  /** The start's progress, from restoreEvent until the screen is up. */
  private GeocodeQuery restoreQuery;
  private final CheckableMenuItem toggleItem;
  private CoverageOverlay coverageOverlay = null;
  /**
   * Fallback used when no preference is stored; onStart replaces it.
   */
  private boolean coverageEnabled = false;

  public StorageCoverageMenu(AppContext appContext) {
    this.appContext = appContext;
    featureRegistry = appContext.getFeatures().get(MapsSubmenu.class);
    eventBus = appContext.getEventSource();
    preferences = appContext.getSettings().getPreferences();
    toggleItem = new CheckableMenuItem(
        ResourceIds.maps_submenu_show_storage_coverage);
    toggleItem
        .setCheckable(true)
        .setClickListener(this)
        .setIcon(MenuIcons.getCoverageIcon());
    // hidden until the submenu's refresh finds a target
    toggleItem.setVisible(false);
  }

  public static FeatureFactoryBase create(AppContext appContext) {
    // appContext serves both as module host and as the context for the menu.
    return new StorageCoverageMenuFactory(appContext,
        ResourceIds.maps_submenu_show_storage_coverage, appContext)
        .dependsOn(MapsSubmenu.FEATURE_ID);
  }

  @Override
  public void onStart(GeocodeQuery query) {
    // The stored preference wins; the field value, false on first start, is only the fallback.
    coverageEnabled = preferences.getBoolean("Maps_Disp_Cov", coverageEnabled);
    // the maps menu and the map come with the screen, after the maps submenu restored the layers
    eventBus.uiCreated.addListener(this, 60);
    // Loading and layer-selection events are subscribed only when coverage starts enabled.
    if (coverageEnabled) {
      eventBus.restoreEvent.addListener(this, 100);
    }
  }

  /**
   * Puts up the screen parts, which the start builds after the features (uiCreated).
   */
  private void attach() {
    mapView = appContext.getScreenUi().getMapView();
    layerManager = mapView.getEvents();
    cacheStore = featureRegistry.getDisplayMenu().getSubmenuEvents();
    // setup menu item
    featureRegistry.getDisplayMenu().getMapsGroup()
        .addChildAt(toggleItem.setChecked(coverageEnabled), 50);
    // register event listeners
    cacheStore.beforeSubmenuDisplayedEvent.addListener(this);
    if (coverageEnabled) {
      layerManager.onLayersSelected.addListener(this);
    }
  }

  /**
   * Shows an overlay for layer, or removes the current one when not visible or layer is null. At
   * most one overlay exists at a time.
   */
  private void updateOverlay(boolean visible, CoverageLayer layer) {
    if (visible && layer != null) {
      synchronized (lock) {
        // update current overlay
        if (coverageOverlay == null || !coverageOverlay.isFor(layer)) {
          if (coverageOverlay != null) {
            coverageOverlay.remove();
          }
          coverageOverlay = new CoverageOverlay(mapView, layer);
          coverageOverlay.show();
        }
      }
    }
    else {
      synchronized (lock) {
        // remove overlay
        if (coverageOverlay != null) {
          coverageOverlay.remove();
          coverageOverlay = null;
        }
      }
    }
  }

  /**
   * Returns null unless the current map layer is a CoverageLayer.
   */
  private CoverageLayer findCoverageTarget() {
    CoverageLayer coverageLayer = null;
    MapLayer mapLayer = mapView.getCurrentLayer();
    if (mapLayer instanceof CoverageLayer) {
      coverageLayer = (CoverageLayer)mapLayer;
    }
    return coverageLayer;
  }

  /**
   * Only the first selected layer counts; an empty list or a first layer that is not a
   * CoverageLayer gives null.
   */
  private CoverageLayer findCoverageTargetIn(ArrayList layers) {
    if (layers.size() > 0) {
      MapLayer first = (MapLayer)layers.get(0);
      if (first instanceof CoverageLayer) {
        return (CoverageLayer)first;
      }
    }
    return null;
  }

  private void setCoverageEnabled(boolean enabled) {
    // An unchanged value does nothing, so the preference is not rewritten and the listener is not
    // registered twice.
    if (coverageEnabled != enabled) {
      coverageEnabled = enabled;
      preferences.putBoolean("Maps_Disp_Cov", coverageEnabled);
      if (coverageEnabled) {
        layerManager.onLayersSelected.addListener(this);
      }
      else {
        layerManager.onLayersSelected.removeListener(this);
      }
      // Applies the new state to the current layer right away instead of waiting for the next
      // event.
      updateOverlay(coverageEnabled, findCoverageTarget());
    }
  }

  @Override
  public void onClick_UIT(Object source, int itemId) {
    // Clicks from any other item are ignored.
    if (source == toggleItem) {
      setCoverageEnabled(toggleItem.isChecked());
    }
  }

  @Override
  public void onEvent(EventKey event, EventData eventData) {
    if (event == eventBus.restoreEvent) {
      restoreQuery = eventData.get(GeocodeQuery.class);
    }
    else if (event == eventBus.uiCreated) {
      attach();
      if (restoreQuery != null) {
        // show loading message
        GeocodeQuery query = restoreQuery;
        query.setMessage(Resources.getString(ResourceIds.maps_submenu_show_storage_coverage)
            + StringUtils.SEPARATOR + Resources.getString(ResourceIds.core_loader_restoring));
        // update state by refreshed target
        updateOverlay(coverageEnabled, findCoverageTarget());
      }
    }
    else if (event == cacheStore.beforeSubmenuDisplayedEvent) {
      // check storage count
      boolean hasTarget = (findCoverageTarget() != null);
      // show menu only if storage exists
      toggleItem.setVisible(hasTarget);
    }
    else if (event == layerManager.onLayersSelected) {
      // update state by selected target
      ArrayList layers = eventData.get(ArrayList.class);
      // Uses the layers carried by the event rather than the map view's current layer.
      updateOverlay(coverageEnabled, findCoverageTargetIn(layers));
    }
  }
}
