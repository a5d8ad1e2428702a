/*
 * Runs the elevation feature. It opens a DEM store on the current workspace's folder, lists the
 * DEM item and the derived elevation maps, builds their painters by name, and saves and restores
 * its settings and painters through app events. The constructor only wires objects that need no
 * screen and waits for uiCreated. attach then reads the saved attributes, adds the download item
 * and may activate the DEM. demUsage is set only in activateDem and deactivateDem, and most state
 * changes run under lock. A workspace switch stores the outgoing settings, closes the DEM and
 * reopens it with the incoming settings.
 */
package app.landmarks;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public class ElevationManager implements AttachableFeature, ClickListener, EventListener, PainterFactory {
    public static final MenuItemDef DEM_ACTION = new MenuItemDef(ResourceIds.maps_elevation_dem,10,ResourceDrawables.getDrawable(DrawableIds.app_action_map_24));
	/**
	 * Read once from the app flags. When it is off, downloadButton is null and every download
	 * branch is skipped, so code that touches the button first checks this flag or the button.
	 */
	private static final boolean AUTO_DOWNLOAD = AppSettings.flags.contains("Elevations.AutoDownload");
	
	/**
	 * Monitor for activation, download state and instance requests. The stop, workspace switch and
	 * workspace deletion handlers also take it.
	 */
	private final Object lock = new Object();

	private final EventSource listeners = new EventSource();
	
	/**
	 * Built lazily by getCachedMapsList and cleared along with the DEM, so the next call rebuilds
	 * it against the current workspace's folder.
	 */
	private final ArrayList cachedMaps = new ArrayList();
	
	/**
	 * Density index from 0 (very high) to 4 (very low); the default of 2 is medium. It is saved as
	 * Dem_Vis_Res.
	 */
	private int visualResolution = 2;
	
	/**
	 * Saved as Dem_Download. It only has an effect when AUTO_DOWNLOAD is set.
	 */
	private boolean downloadEnabled = true;
	
	private DemStoreManager demUsage = null; // dem currently in use by the app

	private ElevationCenterController demUsageInfo = null; // dynamic dem information for the elevation tool

	private DemOverlay demLayer = null; // dem download layer (null while downloading is off)

	private DemMapItem demVisualizationMap = null; // dem visualization map item
	
	/**
	 * HUD that is shown while a DEM is open on a screen that isn't compact; see
	 * updateElevationLayer.
	 */
	private ElevationHud demDownloadLayer = null;

	private final MapsSubmenu mapManager;
	
	private final AppContext app;
	
	// app objects
	private final HostEvents settingsStore;
	
	private final ScreenEvents viewFactory;
	
	private final WorkspaceList workspace;
	
	private final WorkspaceEvents workspaceEvents;
	
	// the screen's parts, from uiCreated on
	private ScreenUiController dataLayers;
	
	private MapEvents mapEvents;
	
	private MapController mapManagerView;
	
	private MapEvents mapLayers;

	private final ExplorerEvents explorerEvents;
	
	private final ElevationDetailsPresenter visualizationHolder;
	
	private ElevationMapController painterHolder;
	
	private final CheckableMenuItem downloadButton;

	public static FeatureFactoryBase createAction(final AppContext app) {
		// The feature is declared as depending on the maps submenu feature, which the constructor
		// looks up.
		return new ElevationAction(app, 21,ResourceIds.maps_elevation_title, app)
			.withMenuItem(DEM_ACTION)
			.dependsOn(MapsSubmenu.FEATURE_ID);
	}
	
	public ElevationManager(final AppContext context) {
		this.mapManager = context.getMenus().get(MapsSubmenu.class);
		this.app = context;
		this.settingsStore = context.getActivity().getHostEvents();
		this.viewFactory = context.getState().getEvents();
		this.workspace = context.getWorkspaces();
		this.workspaceEvents = workspace.getEvents();
		
		this.explorerEvents = mapManager.getLayerActions().getEvents();

		this.visualizationHolder = new ElevationDetailsPresenter(this, mapManager.getEventBus());

        app.getFactories().addContributor(new ElevationLayerFactory());
		// the map comes with the screen (uiCreated), right after it and before the maps submenu
		// restores the layers on it (registered at start, at the same priority)
		app.getEventSource().uiCreated.addListener(this);

		// The download item starts unchecked and disabled. activateDem enables it and sets its
		// check from downloadEnabled.
		if (AUTO_DOWNLOAD) {
			this.downloadButton = new CheckableMenuItem(ResourceIds.maps_elevation_dem_download);
			downloadButton.setChecked(false).setEnabled(false);
			downloadButton.setClickListener(this);
		}
		else
			this.downloadButton = null;
	}

	@Override
	public void onStart(GeocodeQuery progress) {
		// Only listeners that need no screen are added here. The map's own events are hooked in
		// attach, after uiCreated.
		visualizationHolder.register();
		// register listeners
		settingsStore.stopped.addListener(this,99);
		viewFactory.saveEvent.addListener(this);
		explorerEvents.created.addListener(this,0);
		explorerEvents.placeSaved.addListener(this);
		explorerEvents.placeRestored.addListener(this);
		workspaceEvents.switched.addListener(this,0);
		workspaceEvents.workspaceDeleting.addListener(this);
	}

	/** Puts up the screen's parts: the DEM download check item, the DEM itself and the map's listeners. */
	private void attach() {
		// The screen fields must be set first, because the painter controller and activateDem
		// below both use dataLayers and mapManagerView.
		this.dataLayers = app.getScreenUi();
		this.mapManagerView = dataLayers.getMapView();
		this.mapLayers = mapManagerView.getEvents();
		this.mapEvents = mapLayers;
		this.painterHolder = new ElevationMapController(this,dataLayers);
		painterHolder.register();
		// read preferences (backup)
		Attributes b = this.app.getState().getAttributes();
		// Saved values replace the defaults; a missing key keeps the current field value.
		this.visualResolution = b.getInt("Dem_Vis_Res", visualResolution);
		this.downloadEnabled = b.getBoolean("Dem_Download", downloadEnabled);
		// configure UI, once the maps submenu has put up its menu (at 50)
		if (downloadButton != null) {
			dataLayers.getHost().post(new Runnable() {
				@Override
				public void run() {
					mapManager.getDisplayMenu().getMapsGroup().addChildAt(downloadButton,99);
				}
			});
        }
        // The DEM is active by default, but only if the app's DEM store reports ready. Otherwise
        // it stays off until activate opens the store.
        if (b.getBoolean("Dem_Active", true) && this.app.getDemStoreManager().isReady()) {
			activateDem(workspace.getCurrent());
        }
		mapEvents.afterLocationChanging.addListener(this);
		(mapLayers.onPainterSaved).addListener(this);
		(mapLayers.onPainterRestored).addListener(this);
	}

	/** The painters that the maps features put on the map. */
	public PainterRegistry getPainters() {
		return mapManager.getPainters();
	}

	/**
	 * Runs on the host's stopped event. It closes the DEM under the monitor but, unlike
	 * deactivate, leaves the DEM items in the painter registry.
	 */
	private void lock() {
		synchronized (lock) {
			deactivateDem();
		}
	}

	public EventSource getListeners() {
		return listeners;
	}
	
	public boolean isActive() {
		synchronized (lock) {
			return demUsage != null;
		}
	}
	
	public void activate(Context ctx) {
		synchronized (lock) {
			if (demUsage == null) {
				try {
					// Opens the app's DEM store before creating this workspace's usage. A
					// DemStoreException leaves demUsage null, so isActive stays false and nothing
					// is reported.
					this.app.getDemStoreManager().open(ctx);
					activateDem(workspace.getCurrent());
				}
				catch (DemStoreException e) {}
			}
		}
	}
	
	public void deactivate() {
		synchronized (lock) {
			if (demUsage != null) {
				// This must come before deactivateDem, which forgets the visualization item and
				// cachedMaps that this call reads.
				removeMapItems(); // remove any dem map items cached in the map manager
				deactivateDem();
			}
		}
	}

	private void activateDem(Workspace layer) {
		// Does nothing if a DEM is already open. The store must exist before the center controller
		// requests its instance, and the controller must exist before toggleDownload attaches that
		// instance to the map.
		if (demUsage == null) {
			Log.info(this,"activating DEM usage...");
			demUsage = createUsage(layer);
			demUsageInfo = new ElevationCenterController(dataLayers, demUsage);
			demUsageInfo.activate();
			if (AUTO_DOWNLOAD) {
				if (this.downloadEnabled) {
					toggleDownload(demUsageInfo, true);
				}
				// The button is non-null here because AUTO_DOWNLOAD is set.
				downloadButton.setChecked(this.downloadEnabled);
				downloadButton.setEnabled(true);
			}
			updateElevationLayer(true);
			mapManagerView.refresh();
		}
	}

	private void deactivateDem() {
		// The items are forgotten and the overlay and the center controller are released before
		// the store is closed. The HUD is updated after that.
		if (demUsage != null) {
			clearMapItems();
			demLayer = (DemOverlay)Refs.release(demLayer);
			demUsageInfo = (ElevationCenterController)Refs.release(demUsageInfo);
			demUsage.close();
			demUsage = null;
			if (AUTO_DOWNLOAD) {
				downloadButton.setEnabled(false);
			}
			updateElevationLayer(false);
			mapManagerView.refresh();
			Log.info(this,"DEM usage deactivated...");
		}
	}

	private DemStoreManager createUsage(Workspace layer) {
		return DemStoreManager.create(ElevationManager.getDemPath(layer));
	}

	public final static String getDemPath(Workspace layer) {
		return layer.getFolder().getPath() + "dem/";
	}

	/**
	 * Copies the field into a local so that it stays the same object between the null check and
	 * the call.
	 */
	public DemSource getDemDataLayer() {
		DemOverlay demLayer = this.demLayer;
		return demLayer != null ? demLayer.getSource() : null;
	}

	private void updateElevationLayer(boolean isOpened) {
		// The HUD is shown once while a DEM is open on a non-compact screen; every other case
		// releases it. This also runs on each map location change, so a screen that turns compact
		// loses the HUD on the next move.
		if (isOpened && !dataLayers.isCompact()) {
			if (demDownloadLayer == null) {
				demDownloadLayer = new ElevationHud(dataLayers);
				demDownloadLayer.show();
			}
		}
		else if (demDownloadLayer != null) {
			demDownloadLayer = (ElevationHud)Refs.release(demDownloadLayer);
		}
	}
	
	public boolean isAutoDownloadEnabled() {
		return AUTO_DOWNLOAD;
	}

	public boolean isDownloadEnabled() {
		return downloadEnabled;
	}
	
	public void setDownloadEnabled(boolean downloadEnabled) {
		synchronized (lock) {
			// Only a real change acts. With no DEM open, the value is just stored and applied by
			// the next activateDem.
			if (downloadEnabled != this.downloadEnabled) {
				this.downloadEnabled = downloadEnabled;
				if (AUTO_DOWNLOAD) {
					if (demUsageInfo != null) {
						toggleDownload(demUsageInfo, downloadEnabled);
					}
					downloadButton.setChecked(this.downloadEnabled);
				}
			}
		}
	}

	private void toggleDownload(ElevationCenterController info,boolean downloadEnabled) {
		// Enabling attaches the DEM instance to the map view before the overlay starts on its
		// source. Disabling releases the overlay first and then detaches the instance.
		if (downloadEnabled) {
			info.getDemInfo().attach(mapManagerView);
			demLayer = new DemOverlay(dataLayers,info,info.getDemInfo().getSource());
			demLayer.start();
			mapManagerView.refresh();
		}
		else {
			demLayer = (DemOverlay)Refs.release(demLayer);
			info.getDemInfo().detach();
		}
	}
	
	public DemInstance getDemUsageLayer(String obj_name) {
		synchronized (lock) {
			// Each call asks the store for a new instance under the given key; it returns null
			// while no DEM is open. ElevationCenterController and ElevationHolder.releaseCut
			// release such instances.
			return demUsage != null ? demUsage.requestInstance(obj_name) : null;
		}
	}
	
	public int getVisualResolution() {
		return visualResolution;
	}
	
	public void setVisualResolution(int visualResolution) {
		if (visualResolution != this.visualResolution) {
			this.visualResolution = visualResolution;
			// The map is repainted only if the value changed and the DEM visualization item is
			// currently in the painter registry.
			if (demVisualizationMap != null && getPainters().isInUse(demVisualizationMap)) {
				// repaint the map with the new resolution only if the dem visualization map is in use
				getPainters().reset();
			}
		}
	}
	
	@Override
	public void showMapItem(ElevationMapItem item,int i) {
		// A null painter, such as when no DEM instance is available, shows nothing. Otherwise the
		// painter goes to index i with that index's order.
		Painter p = createPainter(mapManagerView,item);
		if (p != null) {
			mapManager.getPainters().showPainter(p,i,mapManager.getPainters().getOrder(i,null));
		}
	}

	private void removeMapItems() {
		if (demVisualizationMap != null) {
			getPainters().removeItem(demVisualizationMap);
		}
		if (!cachedMaps.isEmpty()) {
			for (Iterator i = cachedMaps.iterator(); i.hasNext();) {
				ElevationMapItem info = (ElevationMapItem)i.next();
				getPainters().removeItem(info);
			}
		}
	}

	private void clearMapItems() {
		// Only forgets the items. Taking them out of the painter registry is removeMapItems' job.
		demVisualizationMap = null;
		cachedMaps.clear();
	}
	
	// returns null if no dem is available
	private DemMapItem getDemVisualization() {
		// Built lazily, once per open DEM. A failure is logged and leaves null, so the next call
		// tries again.
		if (demVisualizationMap == null && demUsage != null) {
			try {
				demVisualizationMap = new DemMapItem("DEM",Resources.getString(ResourceIds.maps_elevation_dem_map),ResourceDrawables.getDrawable(DrawableIds.maps_online_preview_dem), this.demUsage);
			}
			catch (Throwable t) {
				Log.info(this,"_getMapDemVisualizationOpt_S", "Failed to get DEM visualization map: "+Log.describe(t));
			}
		}
		return demVisualizationMap;
	}

	public ArrayList getDemMaps() {
		synchronized (lock) {
			ArrayList mapsList = new ArrayList();
			// Returns a new list holding the DEM visualization item, or an empty list while no DEM
			// is open.
			DemMapItem demMap = getDemVisualization();
			if (demMap != null) {
				mapsList.add(demMap);
			}
			return mapsList;
		}
	}
	
	public ArrayList getCachedMapsList() {
		// Filled only while it is empty and a DEM is open. If a constructor throws partway, the
		// items already added stay, and because the list is then non-empty it is not rebuilt.
		// Debug builds add the contours layer and four source items.
		if (cachedMaps.isEmpty() && demUsage != null) {
			MapFolder f = new MapFolder(this.workspace.getCurrent().getFolder().getPath()+"maps/");
			try {
				cachedMaps.add(new ElevationMapLayer(f,"DEM_HEIGHTS",Resources.getString(ResourceIds.maps_elevation_map_heights),ResourceDrawables.getDrawable(DrawableIds.maps_online_preview_heigths),false));
				cachedMaps.add(new ElevationMapLayer(f,"DEM_TERRAIN",Resources.getString(ResourceIds.maps_elevation_map_terrain),ResourceDrawables.getDrawable(DrawableIds.maps_online_preview_terrain),false));
				cachedMaps.add(new ElevationMapLayer(f,"DEM_HILLSHADE_L",Resources.getString(ResourceIds.maps_elevation_map_hillshade),ResourceDrawables.getDrawable(DrawableIds.maps_online_preview_hill),true));
                if(Log.DEBUG) cachedMaps.add(new ElevationMapLayer(f,"DEM_CONTOURS_L","Contours (DEBUG)",ResourceDrawables.getDrawable(DrawableIds.maps_online_preview_cont),true));
				cachedMaps.add(new ElevationMapLayer(f,"DEM_SLOPES_L",Resources.getString(ResourceIds.maps_elevation_map_slopes),ResourceDrawables.getDrawable(DrawableIds.maps_online_preview_slopes),true));
				cachedMaps.add(new ElevationMapLayer(f,"DEM_LOCAL_HEIGHTS",Resources.getString(ResourceIds.maps_elevation_map_sensitive),ResourceDrawables.getDrawable(DrawableIds.maps_online_preview_sensitive),false));
                if(Log.DEBUG) {
                    cachedMaps.add(new ElevationSourceItem("EGM96","WGS84/EGM96 Shift",ResourceDrawables.getDrawable(DrawableIds.maps_online_preview_dem)));
                    cachedMaps.add(new ElevationSourceItem("CNOFFSET","China Offsets",ResourceDrawables.getDrawable(DrawableIds.maps_online_preview_dem)));
                    cachedMaps.add(new ElevationSourceItem("MAGDECL","Magnetic declinations",ResourceDrawables.getDrawable(DrawableIds.maps_online_preview_dem)));
                    cachedMaps.add(new ElevationSourceItem("NADOFFSET","NAD27/NAD83 Offsets",ResourceDrawables.getDrawable(DrawableIds.maps_online_preview_dem)));
                }
			}
			catch (Throwable t) {
				Log.info(this,"getCachedMapsList","Failed to get DEM maps list: "+Log.describe(t));
			}
		}
		return cachedMaps;
	}
		
	private Painter createPainter(MapController mapView,ElevationMapItem info) {
		PainterBase ret = null;
		// Dispatches on the item name. DEM-based names request a fresh instance under that same
		// name and yield null while no DEM is open. The four source names need no DEM. Any other
		// name throws, so these names must match those built in getDemVisualization and
		// getCachedMapsList.
		if ("DEM".equals(info.getName())) {
			DemInstance instance = getDemUsageLayer(info.getName());
			if (instance != null)
				ret = new ElevationPainter(this,instance,(ElevationSourceItem)info,mapView);
		}
		else if ("DEM_HEIGHTS".equals(info.getName())) {
			DemInstance instance = getDemUsageLayer(info.getName());
			if (instance != null) ret = new HeightsPainter(this,instance,mapView,(ElevationMapLayer)info);
		}
		else if ("DEM_LOCAL_HEIGHTS".equals(info.getName())) {
			DemInstance instance = getDemUsageLayer(info.getName());
			if (instance != null) ret = new LocalHeightsPainter(this,instance,mapView,(ElevationMapLayer)info);
		}
		else if ("DEM_TERRAIN".equals(info.getName())) {
			DemInstance instance = getDemUsageLayer(info.getName());
			if (instance != null) ret = new TerrainPainter(this,instance,mapView,(ElevationMapLayer)info);
		}
		else if ("DEM_HILLSHADE_L".equals(info.getName())) {
			DemInstance instance = getDemUsageLayer(info.getName());
			if (instance != null) ret = new HillshadePainter(this,instance,mapView,(ElevationMapLayer)info);
		}
        else if ("DEM_CONTOURS_L".equals(info.getName())) {
			DemInstance instance = getDemUsageLayer(info.getName());
			if (instance != null) ret = new ContoursPainter(this,instance,mapView,(ElevationMapLayer)info);
		}
		else if ("DEM_SLOPES_L".equals(info.getName())) {
			DemInstance instance = getDemUsageLayer(info.getName());
			if (instance != null) ret = new SlopesPainter(this,instance,mapView,(ElevationMapLayer)info);
		}
		else if ("EGM96".equals(info.getName())){
			ret = new Egm96Painter((ElevationSourceItem)info);
		}
		else if ("MAGDECL".equals(info.getName())) {
			ret = new MagneticPainter((ElevationSourceItem)info);
		}
		else if ("CNOFFSET".equals(info.getName())) {
			ret = new ChinaPainter((ElevationSourceItem)info);
		}
		else if ("NADOFFSET".equals(info.getName())) {
			ret = new NadPainter((ElevationSourceItem)info);
		}
		else { throw new RuntimeException("Undefined elevation map '"+info.getName()+"'"); }
		return ret;
	}
	
	private String getPainterKey(ElevationMapItem info) {
		// The save key is "Dem:" plus the item name, for example Dem:DEM_TERRAIN. On restore, code
		// Dem or Ele with the bare name as key is accepted.
		return "Dem:"+info.getName();
	}
	
	private Painter restorePainter(MapController mapView,String key) { 
		Painter ret = null;
		// Key DEM goes to the visualization item. Any other key, or DEM while no DEM is open, is
		// looked up in the cached list, which this may build. An unknown key logs a warning and
		// returns null.
		if (StringUtils.areEqual(key,"DEM")) {
			DemMapItem i = getDemVisualization();
			if (i != null) {
				ret = createPainter(mapView,i);
				return ret;
			}
		}
		boolean found = false;
		Iterator i = getCachedMapsList().iterator();
		while (i.hasNext()) {
			ElevationMapItem cur = (ElevationMapItem)i.next();
			if (StringUtils.areEqual(key,cur.getName())) {
				ret = createPainter(mapView,cur);
				found = true;
				break;
			}
		}
		if (!found) Log.warn(this,"_onRestorePainterOpt_BT","could not restore elevation map '"+key+"'!");
		return ret;
	}

	private void restoreSettings(Workspace layer,BackupMetadata prefs,BackupMetadata backup) {
		synchronized (lock) {
			// save prev settings
			backup.putInt("Dem_Vis_Res", visualResolution);
			backup.putBoolean("Dem_Download", downloadEnabled);
			backup.putBoolean("Dem_Active", isActive());
			// reset to new settings
			deactivateDem();
			visualResolution = prefs.getInt("Dem_Vis_Res", visualResolution);
			downloadEnabled = prefs.getBoolean("Dem_Download", downloadEnabled);
			if (prefs.getBoolean("Dem_Active", true) && this.app.getDemStoreManager().isReady()) {
				activateDem(layer);
			}
		}
	}
	
	private void onWorkspaceDeleted(Workspace layer) {
		try {
			synchronized (lock) {
				// Opens a store on the deleted workspace's DEM folder only to clear its data. Any
				// failure is only logged.
				DemStoreManager usage = createUsage(layer);
				usage.clearStoredData();
			}
		}
		catch (Throwable t) {
			Log.warn(this,"_onWorkspaceDeleted",Log.describe(t));
		}
	}

	@Override
	public void onClick_UIT(Object source,int v_command) {
		if (source == downloadButton) {
			// The item's checked state after the click becomes the new downloadEnabled.
			this.setDownloadEnabled(downloadButton.isChecked());
		}
	}

	@Override
	public void onEvent(EventKey trigger,EventData result) {
		// A single listener serves every subscribed key, each matched by identity. mapLayers and
		// mapEvents are only set in attach, after uiCreated.
		if (trigger == app.getEventSource().uiCreated) {
			attach();
		}
		else if (trigger == explorerEvents.created) {
			Log.debug(this,"onExplorerCreated");
			ExplorerPage root = result.get(ExplorerPage.class);
            // The new creator isn't stored here.
            new ExplorerDemCreator(app,mapManager,this,root);
		}
		else if (trigger == mapLayers.onPainterSaved) {
			Painter p = result.get(Painter.class);
            if(p!=null && p.getItem() instanceof ElevationMapItem) {
                result.setResult(getPainterKey((ElevationMapItem)p.getItem()));
            }
		}
		else if (trigger == mapLayers.onPainterRestored) {
			String code = (String)result.get(0);
			String key = (String)result.get(1);
			// Codes Dem and Ele are restored the same way.
			if ("Dem".equals(code) || "Ele".equals(code)) {
				result.setResult(restorePainter(mapManagerView,key));
			}
		}
		else if (trigger == explorerEvents.placeSaved) {
			Object pck = result.get(0);
			// The class must match exactly, so a subclass of DemData isn't saved under this key.
			if (pck.getClass() == DemData.class) result.setResult(StringUtils.makeKey("DemData",""));
		}
		else if (trigger == explorerEvents.placeRestored) {
			String code = result.get(String.class);
			if (code.equals("DemData")) result.setResult(new DemData());
		}
		else if (trigger == this.workspaceEvents.switched) {
			result.get(GeocodeQuery.class).setMessage(Resources.getString(ResourceIds.maps_elevation_title));
            // Arg 5 holds the incoming workspace's (arg 4) preferences. Arg 1 is the backup of the
            // outgoing workspace, which receives the outgoing values.
            restoreSettings(result.getArg(4,Workspace.class),result.getArg(5,BackupMetadata.class),result.getArg(1,BackupMetadata.class));
		}
		else if (trigger == this.workspaceEvents.workspaceDeleting) {
			onWorkspaceDeleted(result.get(Workspace.class));
		}
		else if (trigger == viewFactory.saveEvent) {
			final Attributes b = result.get(Attributes.class);
			b.putInt("Dem_Vis_Res", visualResolution);
			b.putBoolean("Dem_Download", downloadEnabled);
			b.putBoolean("Dem_Active", this.isActive());
		}
		else if (trigger == this.settingsStore.stopped) {
			this.lock();
		}
		else if (trigger == mapEvents.afterLocationChanging) {
			// Each location change re-evaluates the HUD and then refreshes the map.
			updateElevationLayer(isActive());
			mapManagerView.refresh();
		}
	}
}
