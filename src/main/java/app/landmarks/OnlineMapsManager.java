/*
 * Created once per explorer page. It registers an add-map row controller and listens to map menu
 * events to offer or highlight updates, and it unregisters all of these when the screen's
 * destroyed event fires. Downloads start from the list dialog or from update items and go through
 * downloadMap to CommunityMapGetter. The callback passes the bytes to onMapDownloaded, which picks
 * a target file and asks the feature to install it. The suggest flow opens MapSuggestDialog and
 * sends the suggestion; the callback may then download the resulting map.
 */
package app.landmarks;

import java.io.File;

public class OnlineMapsManager
implements EventListener
{	final AppContext app;
	private final WorkspaceList workspace;
	private final MapController mapView;
  private final ExplorerPage host;
  private final EventBus core;
  final HostContext explorer;
  private final CommunityMapsExplorer mapsExplorer;
  private final MapListeners menuEvents;
  private final AddMapController addMapController;
	public OnlineMapsManager(
		AppContext app,
		ExplorerPage host,
		CommunityMapsExplorer mapsExplorer)
	{	this.app=app;
		this.workspace=app.getWorkspaces();
		this.mapView=app.getScreenUi().getMapView();
		this.host=host;
		this.core=this.host.getScreen().getEventBus();
		this.explorer=host.getHostContext();
		this.mapsExplorer=mapsExplorer;
		// These menu events come from the feature's shared maps store, not from this page.
		this.menuEvents=mapsExplorer.getOnlineMapsManager().getListeners();
		this.addMapController=new AddMapController(this.host,this);
		// Only on compact screens does a watcher also open the download dialog when the maps place
		// is resumed.
		if (app.getScreenUi().isCompact())
			new OnlineMapsWatcher(this,this.host,this.explorer.getEvents());
		// register runs last, so every field the event handlers use is already assigned.
		register();
	}
	
	// registration
	private void register()
	{	addMapController.register();
		menuEvents.buildMenu.addListener(this);
  	menuEvents.updateItem.addListener(this);
  	core.destroyed.addListener(this);
	}
	private void unregister()
	{	addMapController.unregister();
		menuEvents.buildMenu.removeListener(this);
  	menuEvents.updateItem.removeListener(this);
  	core.destroyed.removeListener(this);
	}

	// download maps list
	public void showDownloadDialog()
	{	DownloadClickListener listener1=new DownloadClickListener(this);
		RefreshClickListener2 listener2=new RefreshClickListener2(this);
		mapsExplorer.loadMapList(explorer.getContext(),listener1,listener2);
	}
	
	// download map
	void downloadMap(CommunityMap map)
	{	downloadMap(map,null);
	}
	/**
	 * Without a progress runner, the request runs against the explorer host context; with one, for
	 * example after a suggestion, that runner is reused. A DownloadException is dropped silently,
	 * and any other failure is only logged.
	 */
	void downloadMap(CommunityMap map, ProgressRunner progress)
	{	try
		{	DownloadCallback callback=new DownloadCallback(this,map);
			if (progress==null)
				new CommunityMapGetter(ResourceIds.maps_online_add_new)
					.requestMap(explorer,callback,map);
			else new CommunityMapGetter(ResourceIds.maps_online_add_new)
					.requestMap(progress,callback,map);
		}
		catch (DownloadException ex) {}
		catch (Throwable ex)
		{	Log.exception(this,ex,"downloadMap");
		}
	}
	/**
	 * Failures are offered to ErrorHandler with the progress context and logged only if it
	 * declines them.
	 */
	final void onMapDownloaded(CommunityMap map, byte[] binary, ProgressRunner progress)
	{	try
		{	File file=mapFile(map);
			mapsExplorer.installCustomMapsFile(progress,file,binary,ResourceIds.maps_online_add_new,host);
		}
		catch (Throwable ex)
		{	if (!ErrorHandler.handle(progress.getContext(),ex))
				Log.exception(this,ex,"_onMapDownloaded_BT");
		}
	}
	/**
	 * A known built-in id reuses its standard file name (-13 gives GOOGLE.AQX like -3), and the
	 * existing file is passed to MapFileCleaner with the map view first. Any other id gets
	 * COM.<id>.AQX, e.g. id 42 gives maps/COM.42.AQX in the current workspace folder.
	 */
	private File mapFile(CommunityMap map)
	{	File file;
		String oldName=CommunityMapsCache.communityMapFileName(map.getId());
		if (oldName!=null)
		{	// use standard name if map file is known
			file=new File(workspace.getCurrent().getFolder().getPath()+"maps/"+oldName);
			MapFileCleaner.clean(mapView,file);
			file=FileUtils.withParentDirs(file);
		}
		else
		{	// make up new file name 
			file=FileUtils.withParentDirs(new File(workspace.getCurrent().getFolder().getPath()+"maps/"+"COM."+map.getId()+".AQX"));
		}
		return file;
	}

	// map suggest dialog
	final void suggestMap()
	{	SuggestDialogListener listener=new SuggestDialogListener(this);
		MapSuggestDialog dialog=new MapSuggestDialog(this.app,explorer.getContext(),listener);
		dialog.show();
	}
	/**
	 * The e-mail is stored as the support address before sending, so the next dialog is prefilled
	 * with it whatever the request's outcome.
	 */
	final void requestSuggestion(MapSuggestDialog dialog, String mapUrl, String comments, String email)
	{	SuggestCallback callback=new SuggestCallback(this,dialog);
		// remember email
		app.setSupportEmail(email);
		// suggest map
		new CommunityMapSuggester(explorer,ResourceIds.maps_online_suggest)
			.send(callback,mapUrl,comments,email);
	}
	final void downloadMapById(int id)
	{	// get this map
		downloadMap(new CommunityMap(id));
	}
	
	// menu update map
	private void addUpdateMenu(BaseMenuView menu, MapPlaceItem entry)
  {	int communityMapId=detectCommunityMapId(entry);
  	if (communityMapId!=0)
  	{	UpdateClickListener listener=new UpdateClickListener(this,communityMapId);
			if (mapsExplorer.getCache().getMapList()
				.isUpdateAvailable(communityMapId,entry.getNode().getConfig().getFile().lastModified()))
			{	// add as action
				MenuItem updateItem=menu.addItem(new MenuItem(
					ResourceIds.core_button_update,
					DrawableIds.app_action_cloud_down_24,
					listener).setOrder(-1));
				updateItem.setColor(ColorIds.atk_framework_group_news);
			}
			else
			{	// else as normal menu item
				menu.addItem(new MenuItem(
					ResourceIds.core_button_update,
					DrawableIds.app_action_cloud_down_24,
					listener).setOrder(49));
			}
  	}
  }  	 
  /**
   * Only tints the item's icon; nothing is reset when no update is available.
   */
  private void setUpdateIcon(ItemViewHolder menuItem, MapPlaceItem entry)
  {	int communityMapId=detectCommunityMapId(entry);
  	if (communityMapId!=0 && mapsExplorer.getCache().getMapList()
  		.isUpdateAvailable(communityMapId,entry.getNode().getConfig().getFile().lastModified()))
  	{	// add icon to indicate update
  		menuItem.icon.setImageDrawable(DrawableFactory.withTint(
				DrawableIds.app_action_cloud_down_24,
				ResourceDrawables.get(ColorIds.atk_framework_group_news)));
  	}
  }
  /**
   * Built-in files map to -1 to -4 by name. A loaded Google config that is currently a layer in
   * the map view becomes -13. A file named COM.<n>.AQX gives n by stripping the four-character
   * prefix and suffix, e.g. COM.42.AQX gives 42. A parse error or any other Throwable gives 0,
   * which means no update item and no icon.
   */
  private int detectCommunityMapId(MapPlaceItem entry)
  {	int communityMapId=0;
  	File file=entry.getNode().getConfig().getFile();
		try
		{	if (OnlineMapTypes.getBuiltinId(file.getName())!=0)
			{	// use community map id
				communityMapId=CommunityMapsCache.communityMapId(file.getName());
				if (communityMapId==-3 && entry.getNode().getConfig().isLoaded() && mapView.findLayer(entry.getNode().getConfig())!=null)
				{	communityMapId=-13; 
				}
			}
			else if (StringUtils.startsWithIgnoreCase(file.getName(),"COM.") && StringUtils.endsWithIgnoreCase(file.getName(),".AQX"))
			{	// extract community map id from file name
				communityMapId=NumberParser.parseInt(file.getName().substring(4,file.getName().length()-4));
			}
		}
		catch (Throwable e)
		{	Log.warn(this,"_getCommunityMapIdOpt","failed to detect community map id of '"+file+"'");
			communityMapId=0;
		}
  	return communityMapId;
  }
	
  // event handler
  @SuppressWarnings("unchecked")
	@Override
	public void onEvent(EventKey event, EventData e)
  {	if (event==menuEvents.buildMenu)
		{	addUpdateMenu(e.get(BaseMenuView.class),e.get(MapPlaceItem.class));
		}
  	else if (event==menuEvents.updateItem)
		{	setUpdateIcon(e.get(ItemViewHolder.class),e.get(MapPlaceItem.class));
		}
  	else if (event==core.destroyed)
  	{	Log.debug(this,"onExplorerDestroyed");
  		// Destroy ends this manager's listening, including the add-map controller's listener on
  		// the browse event.
  		unregister();
  	}
  }
}
