/*
 * Connects the community map cache to explorer pages. Construction reads the cached list from
 * disk. onStart subscribes to explorer-created events and, when the autorefresh setting is on (it
 * defaults to true), to settings refresh events. Each created explorer gets a new
 * OnlineMapsManager bound to this feature, and each refresh event starts a background list fetch.
 * Managers call back here for the cache, the map list dialog and the installation of downloaded
 * map files.
 */
package app.landmarks;

import android.content.Context;

import java.io.File;

/**
 * A module for downloading user-submitted community maps.
 */
public class CommunityMapsExplorer implements AttachableFeature, EventListener
{	private static final boolean AUTO_REFRESH=AppServices.settings.getBoolean("maps.features.onlinemaps.community.autorefresh",true);
	private final MapsFeature mapsFeature;
	private final AppContext appContext;
	private final Settings2 settings;
	private final ExplorerEvents explorerEvents;
	private final CommunityMapsCache cache;
	/**
	 * The factory receives the same AppContext both as host and as app, and the feature is listed
	 * under the maps submenu item.
	 */
	public static FeatureFactoryBase create(AppContext cc)
	{	return new CommunityMapsExplorerFactory(cc,ResourceIds.maps_community_list_title,cc)
			.withMenuItem(MapsSubmenu.menuItem);
	}
	public CommunityMapsExplorer(AppContext appContext)
	{	this.mapsFeature=appContext.getFeatures().get(MapsFeature.class);
		this.appContext=appContext;
		this.settings=this.appContext.getSettings();
		this.explorerEvents=mapsFeature.getMapsStore().getMapsModule().getLayerActions().getEvents();
		// init map list
		this.cache=new CommunityMapsCache(appContext);
		cache.reloadCache();
	}
	
	// events
	@Override
	public void onStart(GeocodeQuery query)
	{	explorerEvents.created.addListener(this,0);
		if (AUTO_REFRESH)
			settings.refreshEvent.addListener(this,50);
	}

	public OnlineMapsManager2 getOnlineMapsManager()
	{	return mapsFeature.getMapsStore();
	}
	public CommunityMapsCache getCache()
	{	return cache;
	}
	public void loadMapList(Context context, ClickListener listener1, ClickListener listener2)
	{	cache.showMapList(context,listener1,listener2);
	}
	/**
	 * Installation failures are offered to ErrorHandler with the progress runner's context and
	 * logged only if it does not handle them; nothing is rethrown to the caller.
	 */
	public void installCustomMapsFile(ProgressRunner progress, File file, byte[] binary, int titleId, ExplorerPage host)
	{	try
		{	mapsFeature.getInstaller().writeAndInstall(progress,file,binary,titleId,host);
		}
		catch (Throwable e)
		{	if (!ErrorHandler.handle(progress.getContext(),e))
				Log.exception(this,e,"doInstallCustomMapsFile_BT");
		}
	}

	@Override
	public void onEvent(EventKey event, EventData e)
	{	if (event==explorerEvents.created)
		{	Log.debug(this,"onExplorerCreated");
			ExplorerPage host=e.get(ExplorerPage.class);
			// The manager registers its listeners in its own constructor, so no reference is kept
			// here.
			new OnlineMapsManager(appContext,host,this);
		}
		else if (event==settings.refreshEvent)
		{	cache.fetchCommunityMaps(e.get(HostContext.class));
		}
	}
}
