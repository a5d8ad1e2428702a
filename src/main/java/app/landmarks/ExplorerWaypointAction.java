/*
 * Adds a create-waypoint entry to the explorer screen's menu-request event. When the event fires
 * with a CategoryGroup, the entry is offered only if the group's selection is a valid target and
 * the group accepts items. Clicking the entry starts creation in online mode at the group's
 * location. The listener registered in the constructor stays on the event bus until release is
 * called.
 */
package app.landmarks;

public class ExplorerWaypointAction extends WaypointActionBase implements Overlay, EventListener
{
	private static final int requestCode = StringUtils.toCode( "EXLW" );
	private final EventBus layer;
	
	public ExplorerWaypointAction( AppContext activity0, HostContext parent0, ExplorerPage page0, LandmarksSession session0 )
	{
		super( activity0, parent0, session0, null );
		
		layer = page0.getScreen().getEventBus();
		layer.menuRequested.addListener( this, 81 );
	}
	
	@Override
	public void release()
	{
		layer.menuRequested.removeListener( this );
	}
	
	private void showCreateItem( CategoryGroup info )
	{
		if( isValidTarget( info.getSelection() ) )
		{
			if( info.canAddItems() )
			{
				ExplorerWaypointClickListener listener = new ExplorerWaypointClickListener( this, info );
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
		if( event == layer.menuRequested )
		{
			showCreateItem( args.get( CategoryGroup.class ) );
		}
	}
}
