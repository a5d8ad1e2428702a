/*
 * Holds the community map list in memory, backed by a maplist.cache file in the storage folder,
 * and shows it as a grouped menu. The constructor's caller runs reloadCache to read the file.
 * fetchCommunityMaps refreshes the list quietly, while showMapList either shows the current list,
 * reports an error, or starts a load whose task receives the click listeners. The loaded and
 * loading flags decide which path showMapList takes; this class raises loading, and the refresh
 * objects handed to CommunityMapsListGetter are given this cache. Static helpers translate between
 * negative built-in community ids and their standard .AQX file names.
 */
package app.landmarks;

import android.content.Context;

import java.io.File;

public class CommunityMapsCache
{	private final AppContext appContext;
	/**
	 * When true, showMapList uses the in-memory list and never starts a request.
	 */
	boolean loaded=false;
	/**
	 * Raised before each list request so that a later showMapList shows what exists instead of
	 * starting another load.
	 */
	boolean loading=false;
	/**
	 * Starts as an empty list, so getMapList returns a usable list even before reloadCache runs.
	 */
	CommunityMapList mapList=new CommunityMapList();
	public CommunityMapsCache(AppContext appContext)
	{	this.appContext=appContext;
	}
	public void reloadCache()
	{	// Read map list from cache file
		mapList=readCommunityMapsFromCache();
	}
	/**
	 * Ids -1 to -4 get fixed names, and -13 shares GOOGLE.AQX with -3. Every other id, including
	 * positive ones, gives null, which tells callers to make up a name themselves.
	 */
	public static String communityMapFileName(int communityMapId)
	{	// get download map name
		String name;
		switch (communityMapId)
		{	case -1 : 
				name="OSM.AQX"; 
				break;
			case -2 : 
				name="BING.AQX"; 
				break;
			case -13 : 
			case -3 : 
				name="GOOGLE.AQX"; 
				break;
			case -4 : 
				name="USGS.AQX"; 
				break;
			default : 
				name=null; 
				break;
		}
		return name;
	}
	/**
	 * The reverse of communityMapFileName, ignoring case: GOOGLE.AQX always gives -3, never -13,
	 * and any unknown name gives 0.
	 */
	public static int communityMapId(String mapFileName)
	{	int id;
		if (StringUtils.equalsIgnoreCase(mapFileName,"OSM.AQX"))
			id=-1;
		else if (StringUtils.equalsIgnoreCase(mapFileName,"BING.AQX"))
			id=-2;
		else if (StringUtils.equalsIgnoreCase(mapFileName,"GOOGLE.AQX"))
			id=-3;
		else if (StringUtils.equalsIgnoreCase(mapFileName,"USGS.AQX"))
			id=-4;
		else id=0;
		return id;
	}
	public CommunityMapList getMapList()
	{	return mapList;
	}

	/**
	 * Both branches append maplist.cache directly to the folder string. With mkDirs true the
	 * storage folder is requested with true and the parent directories are created, which is the
	 * form used for writing.
	 */
	private File cacheFile(boolean mkDirs) throws StorageException
	{	// cache file
		if (mkDirs)
	  {	return FileUtils.withParentDirs(
	  		new File(AppServices.storage.getFolder(true)+"maplist.cache"));
	  }
	  else return new File(AppServices.storage.getFolder(false)+"maplist.cache");
	}
	/**
	 * Every failure path ends in an empty list: an unreadable file, a null parse result, or any
	 * Throwable. Callers therefore never receive null.
	 */
	private CommunityMapList readCommunityMapsFromCache()
	{	CommunityMapList mapList;
		try
		{	File file=cacheFile(false);
			if (FileUtils.isReadable(file))
			{	// read map list
				CommunityMapListParser parser=new CommunityMapListParser();
				mapList=parser.parseFile(file);
				if (mapList!=null)
				{	// sort list
					mapList=sortList(mapList);
				}
				else mapList=new CommunityMapList();
			}
			else mapList=new CommunityMapList();
		}
		catch (Throwable ex)
		{	Log.warn(CommunityMapsCache.class,"doReadCommunityMapsFromCache",Log.stackTrace(ex));
			mapList=new CommunityMapList();
		}
		return mapList;
	}

	/** A list received from the service, sorted to become the owner's. */
	static CommunityMapList updateMapList(CommunityMapsCache owner, CommunityMapList mapList)
	{	return owner.sortList(mapList);
	}
	/** Writes a received list to the cache file; report hands a failure to ErrorHandler. */
	static void applyMapList(CommunityMapsCache owner, HostContext context, CommunityMapList mapList, boolean report)
	{	owner.writeNewList(context, mapList, report);
	}

	/**
	 * Sorts in place with an ItemComparator bound to this cache and returns the same list object.
	 */
	CommunityMapList sortList(CommunityMapList mapList)
	{	// sort list
		mapList.sortMaps(new ItemComparator(this));
		return mapList;
	}

	/**
	 * Starts a refresh with no UI for the result. loading is raised first, so a showMapList call
	 * in the meantime shows the cached list or a please-wait message instead of starting a second
	 * request.
	 */
	public void fetchCommunityMaps(HostContext context)
	{	// start maps list refresh
		RefreshListener2 listener=new RefreshListener2(this);
	  ResetFlagTask flagListener=new ResetFlagTask(this,this);
		loading=true;
  	new CommunityMapsListGetter().runMapsList(
  		context,
  		listener,
  		appContext.getHost(),
  		flagListener); 
	}
	
	/**
	 * There are three cases. When loaded, the list is shown, or an error if it is empty. When
	 * loading, any cached maps are shown, or a please-wait message. Otherwise a new request is
	 * started.
	 */
	public void showMapList(Context context, ClickListener selectListener, ClickListener detailsListener)
	{	if (loaded)
		{	// list is available
			CommunityMapList mapList=getMapList();
			if (mapList.getMapCount()>0)
			{	showCommunityMapList(context,mapList,selectListener,detailsListener);
			}
			else
			{	// could not get updated list
				Messages.showError(new ActivityContext(context),
					Resources.getLabel(ResourceIds.maps_community_list_title,
						ResourceIds.core_toolkit_error_occured_s));
			}
		}
		else if (loading)
		{	// list is currently being loaded
			CommunityMapList mapList=getMapList();
			if (mapList.getMapCount()>0)
			{	showCommunityMapList(context,mapList,selectListener,detailsListener);
			}
			else
			{	// we could not load maps list yet!
				Messages.showError(new ActivityContext(context),
					Resources.format(ResourceIds.maps_community_list_title,
						Resources.getText(ResourceIds.core_toolkit_please_wait)));
			}
		}
		else 
		{	// load map list
			loadMapList(context,selectListener,detailsListener);
		}
	}
	/**
	 * The ReloadTask gets both click listeners so it can show the list once the request completes;
	 * request errors go to RefreshErrorListener with the same context.
	 */
	private void loadMapList(Context context, ClickListener listener1, ClickListener listener2)
	{	RefreshErrorListener errorListener=new RefreshErrorListener(this,context);
		ReloadTask refreshListener=new ReloadTask(this,this,context,listener1,listener2);
		loading=true;
  	new CommunityMapsListGetter().requestMapsList(
  		context,
  		ResourceIds.maps_community_list_title,
  		errorListener,
  		appContext.getHost(),
  		refreshListener); 
	}
	/**
	 * goodCatch chooses how a write failure is reported: true offers it to ErrorHandler and logs
	 * it only if ErrorHandler declines, while false just logs it as an error. Nothing is rethrown.
	 */
	void writeNewList(HostContext context, CommunityMapList mapList, boolean goodCatch)
	{	try
		{	new CommunityMapListWriter(mapList).writeFile(cacheFile(true));
		}
		catch (Throwable ex)
		{	if (goodCatch)
			{	if (!ErrorHandler.handle(context,ex))
					Log.exception(this,ex,"_doWriteNewList_BT");
			}
			else Log.error(this,ex,"_doWriteNewList_BT");
		}
	}
	/**
	 * Maps whose types value is null, WRLD or OCNS (ignoring case) go into the world group, and
	 * all others go into the local group. Every item uses selectListener, and the suggest button
	 * uses detailsListener.
	 */
	final void showCommunityMapList(Context context, CommunityMapList mapList, ClickListener selectListener, ClickListener detailsListener)
	{	// prepare menu groups
		MenuEntry worldMapsMenu=new MenuEntry(ResourceIds.maps_community_list_world_title,0);
		MenuEntry localMapsMenu=new MenuEntry(ResourceIds.maps_community_list_local_title,50);
		// distribute maps in groups
		for (CommunityMap map:mapList.getMaps())
		{	if (map.getTypes()!=null && !StringUtils.equalsIgnoreCase(map.getTypes(),"WRLD") && !StringUtils.equalsIgnoreCase(map.getTypes(),"OCNS"))
			{	// add to local maps group
				localMapsMenu.addItem(
					new SelectableItem(
						map.getId(),
						map.getName(),
						describeMap(map))
						.setAction(selectListener));
			}
			else 
			{	// add to world map group
				worldMapsMenu.addItem(
					new SelectableItem(
						map.getId(),
						map.getName(),
						describeMap(map))
						.setAction(selectListener));
			}
		}
		// create context menu builder
		BaseMenuView ctxtBuilder=new BaseMenuView(context);
		ctxtBuilder.reset();
		ctxtBuilder.enableButtonBar();
		ctxtBuilder.addButton(ResourceIds.maps_online_suggest,detailsListener);
		ctxtBuilder.addEntry(worldMapsMenu);
		ctxtBuilder.addEntry(localMapsMenu);
		// The header is a description text with a star prefix and 16 on every margin, passed with
		// -1.
		ctxtBuilder.addHeader(
			StyleProvider.get().setMargins(
			StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, 
				"\u2605 "+Resources.getString(ResourceIds.maps_community_list_featured_maps))
				,16,16,16,16),-1);
		ctxtBuilder.show(Resources.getText(ResourceIds.maps_community_list_title));
	}
	/**
	 * getPluralString chooses between the one-map and many-map resources by count. When the map
	 * has a non-null source, the separator and the source follow; with a null source only the
	 * count text is returned.
	 */
	private String describeMap(CommunityMap map)
	{	StringBuilder desc=new StringBuilder();
		desc.append(Resources.getPluralString(map.getCount(),
			ResourceIds.maps_utils_nb_map_1p,
			ResourceIds.maps_utils_nb_maps_1p));
		if (map.getSource()!=null)
			desc.append(StringUtils.SEPARATOR).append(map.getSource());
		return desc.toString();
	}

}
