/*
 * Offers a create-waypoint item on the route state's menu list. Each primaryEvent carrying a
 * CategoryGroup adds the item when the group's selection is a valid target and the group accepts
 * items. A click starts creation in offline mode. The two public constructors differ in where the
 * parent comes from and whether an ExplorerPage is kept to reload after a successful create.
 */
package app.landmarks;

public class LdksLocalWaypointAction extends WaypointActionBase implements Overlay, EventListener
{
	private static final int requestCode = StringUtils.toCode( "CRLW" );
	private final MenuItemList layer;
	
	public LdksLocalWaypointAction( AppContext activity0, ExplorerPage screen, LandmarksSession session0 )
	{
		// From an explorer page: the page's host becomes the parent, and the page is reloaded
		// after each successful create.
		this( activity0, screen.getHost(), session0, activity0.getScreenUi().getRouteState().getMenuItems(), screen );
	}
	
	public LdksLocalWaypointAction( AppContext activity0, HostContext parent0, LandmarksSession session0 )
	{
		// Without a page: the menu list is reached through the session's application, and callback
		// stays null, so nothing is reloaded.
		this( activity0, parent0, session0, session0.getApplication().getScreenUi().getRouteState().getMenuItems(), null );
	}
	
	private LdksLocalWaypointAction( AppContext activity0, HostContext parent0, LandmarksSession session0, MenuItemList layer0, ExplorerPage callback0 )
	{
		super( activity0, parent0, session0, callback0 );
		
		layer = layer0;
		// Registration happens here, so every instance must later have release called on it.
		layer.primaryEvent.addListener( this, 81 );
	}

	/**
	 * Must be called, or this stays registered on the create menu's event.
	 */
	@Override
	public void release()
	{
		layer.primaryEvent.removeListener( this );
	}
	
	private void showCreateItem( CategoryGroup info )
	{
		if( isValidTarget( info.getSelection() ) )
		{
			if( info.canAddItems() )
			{
				LocalWaypointClickListener listener = new LocalWaypointClickListener( this, info );
				ActionProvider action = ActionProvider.create
						( requestCode,
						  ResourceIds.landmarks_explorer_name_waypoint,
						  ResourceIds.landmarks_create_waypoint_desc,
						  LandmarksSession.WAYPOINT_ICON,
						  listener );

				info.add( ResourceIds.landmarks_ldks_provider_title, action );
			}
		}
	}
	
	@Override
	public void onEvent( EventKey event, EventData args )
	{
		if( event == layer.primaryEvent )
		{
			showCreateItem( args.get( CategoryGroup.class ) );
		}
	}
}
