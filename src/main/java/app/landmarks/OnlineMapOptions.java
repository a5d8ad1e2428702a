/*
 * Saves and restores online map layers through the map controller's painter events. On save, an
 * online map is recorded under the tag Onl2 with a spec of its config file name, '>' and its
 * source id. On restore, an Onl2 spec is looked up by file name in the current workspace's maps
 * folder. A legacy Onl name is mapped to a built-in file by its prefix, and a Cust path is reduced
 * to the file name plus the map name. Every restore path ends in restoreOnlineMap, which returns
 * null when it cannot build a layer.
 */
package app.landmarks;

import java.io.File;

public class OnlineMapOptions implements EventListener
{	private final ScreenUiController settings;
	private final WorkspaceList workspace;
	private final MapController mapView;
	private final MapEvents mapEvents;
	public OnlineMapOptions(ScreenUiController settings, WorkspaceList workspace)
	{	this.settings=settings;
		this.workspace=workspace;
		this.mapView=settings.getMapView();
		this.mapEvents=mapView.getEvents();
		mapEvents.onPainterSaved.addListener(this);
		mapEvents.onPainterRestored.addListener(this);
	}
	/**
	 * Returns null if the file is neither readable nor built-in, if a built-in map's name appears
	 * in the disable_restore setting, if the config is empty, if the layer is unknown or not a
	 * tile layer, if the map cannot be created, or on any Throwable.
	 */
	private MapLayer restoreOnlineMap(String mapSpec)
	{	MapLayer layer=null;
		
		try
		{	// split spec into map file and name
			String[] spec=StringUtils.split(mapSpec,'>');
			String mapFile=spec[0];
			String mapName=spec[1];
			// locate maps file
			File file=new File(workspace.getCurrent().getFolder().getPath()+"maps/"+mapFile);
			// A non-zero id marks a built-in file, which may be loaded even when no readable copy
			// exists in the workspace.
			int builtinMaps=OnlineMapTypes.getBuiltinId(mapFile);
			if (!FileUtils.isReadable(file) && builtinMaps==0)
				Log.warn(this, "_doRestoreMapOpt_BT", "online maps file '"+file+"' does not exist and is not builtin!");
			else 
			{	if (builtinMaps!=0)
				{	// it is builtin map file
					// map disabled?
					String disabled=AppServices.settings.getString("maps.features.onlinemaps.disable_restore",null);
					// This is a substring test on the setting text, e.g. a setting of
					// 'Mapnik,Hybrid' disables restoring both 'Mapnik' and 'Hybrid'.
					if (disabled!=null && disabled.indexOf(mapName)>=0)
					{	Log.debug(this, "_doRestoreMapOpt_BT", "restore of builtin map '"+mapName+"' is disabled.");
						return layer;
					}
				}
				// try to load map file
				MapFileLoader mapFactory=new MapFileLoader();
				MapConfig mapsFile=mapFactory.load(file,builtinMaps);
				if (mapsFile!=null)
				{	// lookup map by name
					ConfigNode config=mapsFile.getLayer(mapName);
					if (config!=null && config instanceof TileLayer)
					{	// try to load map
						OnlineMap map=mapFactory.createMap(config);
						if (map!=null)
						{	MapLayer newLayer=buildMap(mapView,map);
							map.initialize();
							MapFileRegistry.register(mapsFile.getDescriptor());
							layer=newLayer;
						}
						else Log.warn(this, "_doRestoreMapOpt_BT", "could not load online map '"+mapSpec+"'!");
					}
					else  Log.warn(this, "_doRestoreMapOpt_BT", "could not find map '"+mapSpec+"'!");
				}
				else Log.warn(this, "_doRestoreMapOpt_BT", "online maps file is empty!");
			}
		}
		catch (Throwable ex)
		{	Log.error(this, ex, "_doRestoreMapOpt_BT('"+mapSpec+"')");
		}
		
		return layer;
	}
	public MapLayer buildMap(MapController mapView, OnlineMap map)
	{	MapLayer layer=new MapLayer(mapView,map,settings.isToolbarShown());
		return layer;
	}
	/**
	 * A legacy spec holds only a map name, and its prefix picks the built-in file. Any name not
	 * starting with OSM, USGS or BING but starting with G goes to Google, e.g. 'GMap' becomes
	 * 'GOOGLE.AQX>GMap'. Any other name gives null.
	 */
	private MapLayer resolveLegacyMap(String mapSpec)
	{	MapLayer layer;
		if (mapSpec.startsWith("OSM"))
			layer=restoreOnlineMap(StringUtils.join("OSM.AQX",'>',mapSpec));
		else if (mapSpec.startsWith("USGS"))
			layer=restoreOnlineMap(StringUtils.join("USGS.AQX",'>',mapSpec));
		else if (mapSpec.startsWith("BING"))
			layer=restoreOnlineMap(StringUtils.join("BING.AQX",'>',mapSpec));
		else if (mapSpec.startsWith("G"))
			layer=restoreOnlineMap(StringUtils.join("GOOGLE.AQX",'>',mapSpec));
		else 
		{	Log.warn(this, "_doRestoreMapOptLegacy_BT", "could not find online map '"+mapSpec+"'!");
			layer=null;
		}
		return layer;
	}
	/**
	 * Either '>' or '|' is accepted as the separator. Only the last path component of the file is
	 * kept, so the map is looked up in the workspace maps folder, e.g. 'a/b/X.AQX|Topo' becomes
	 * 'X.AQX>Topo'.
	 */
	private MapLayer resolveCustomMap(String mapSpec)
	{	String[] spec=(mapSpec.indexOf('>')>=0 ? StringUtils.split(mapSpec,'>') : StringUtils.split(mapSpec,'|'));
		File file=new File(spec[0]);
		String name=spec[1];
		// build map
		return restoreOnlineMap(StringUtils.join(file.getName(),'>',name));
	}

	// event handler
	@Override
	@SuppressWarnings("unchecked")
	public void onEvent(EventKey event, EventData e)
	{	if (event==mapEvents.onPainterSaved)
		{	// parameters
			// Argument 0 is the painter being saved. For a map that is not online, the result is
			// left unset.
			MapPainter layer=(MapPainter)e.get(0);
			if (layer.getMap() instanceof OnlineMap)
			{	OnlineMap map=(OnlineMap)layer.getMap();
				// convert value to string
				e.setResult(StringUtils.join(
					"Onl2",':',StringUtils.join(
					map.getSource().getConfig().getFile().getName(),'>',map.getSource().getId())));
			}
		}
		else if (event==mapEvents.onPainterRestored)
		{	String name=(String)e.get(0);
			// Argument 0 is the saved tag and argument 1 its spec. Each tag that is recognised
			// also sets the geocode query title to the online provider title.
			if ("Onl2".equals(name))
			{	// configure geocode query
				e.get(GeocodeQuery.class).setTitle(Resources.getString(ResourceIds.maps_online_provider_title));
				e.setResult(restoreOnlineMap(e.getArg(1, String.class)));
			}
			else if ("Onl".equals(name))
			{	e.get(GeocodeQuery.class).setTitle(Resources.getString(ResourceIds.maps_online_provider_title));
				e.setResult(resolveLegacyMap(e.getArg(1, String.class)));
			}
			else if ("Cust".equals(name))
			{	e.get(GeocodeQuery.class).setTitle(Resources.getString(ResourceIds.maps_online_provider_title));
				// The stored path is passed through the workspace's getRelativePath before it is
				// split.
				e.setResult(resolveCustomMap(workspace.getRelativePath(e.getArg(1, String.class))));
			}
		}
	}

}
