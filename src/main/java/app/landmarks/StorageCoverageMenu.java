package app.landmarks;

import java.util.ArrayList;

/**
 * Allows to show and hide the storage coverage overlays.
 */
public class StorageCoverageMenu implements ClickListener, AttachableFeature, EventSubscriber {

  /**
   * The lock is this instance, so outside code synchronizing on the menu also blocks overlay
   * updates.
   */
  private final Object lock = this;
  private final MapsSubmenu featureRegistry;
  private final EventSource eventBus;
  private final BackupMetadata preferences;
  private final MapView mapView;
  private final MapEvents layerManager;
  private final SubmenuEvents cacheStore;
  private final CheckableMenuItem toggleItem;
  private CoverageOverlay coverageOverlay = null;
  /**
   * Fallback used when no preference is stored; onStart replaces it.
   */
  private boolean coverageEnabled = false;

  public StorageCoverageMenu(AppContext appContext) {
    featureRegistry = (MapsSubmenu)appContext.getFeatures().get(MapsSubmenu.class);
    eventBus = appContext.getEventSource();
    preferences = appContext.getSettings().getMetadata();
    mapView = appContext.getMaps().getMapView();
    layerManager = mapView.getEvents();
    cacheStore = featureRegistry.getMenus().getSubmenuEvents();
    toggleItem = new CheckableMenuItem(
        ResourceIds.maps_submenu_show_storage_coverage);
    toggleItem
        .setCheckable(true)
        .setListener(this)
        .setIcon(MenuIcons.getCoverageIcon())
        .setEnabled(false);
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
    // setup menu item
    featureRegistry.getMenus().getMapsMenu()
        .addItem(toggleItem.setChecked(coverageEnabled), 50);
    // register event listeners
    cacheStore.onRefresh.register(this);
    // Loading and layer-selection events are subscribed here only when coverage starts enabled.
    if (coverageEnabled) {
      eventBus.restoreEvent.registerWithPriority(this, 100);
      layerManager.onLayersSelected.register(this);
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
        layerManager.onLayersSelected.register(this);
      }
      else {
        layerManager.onLayersSelected.unregister(this);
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
    if (event == cacheStore.onRefresh) {
      // check storage count
      boolean hasTarget = (findCoverageTarget() != null);
      // show menu only if storage exists
      toggleItem.setVisible(hasTarget);
    }
    else if (event == eventBus.restoreEvent) {
      // show loading message
      GeocodeQuery query = (GeocodeQuery)eventData.getArgument();
      query.setMessage(ResourceText.getString(ResourceIds.maps_submenu_show_storage_coverage)
          + StringUtils.SEPARATOR + ResourceText.getString(ResourceIds.core_loader_restoring));
      // update state by refreshed target
      updateOverlay(coverageEnabled, findCoverageTarget());
    }
    else if (event == layerManager.onLayersSelected) {
      // update state by selected target
      ArrayList layers = (ArrayList)eventData.getArgument();
      // Uses the layers carried by the event rather than the map view's current layer.
      updateOverlay(coverageEnabled, findCoverageTargetIn(layers));
    }
  }
}
