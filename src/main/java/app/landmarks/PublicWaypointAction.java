/*
 * Adds a create-public-waypoint item to the route state's menu list whenever its primaryEvent
 * carries a CategoryGroup that accepts items. Clicking the item creates a new set at the group's
 * location, calls setSync on it, and opens a PublicWaypointDialog. The dialog's listener refreshes
 * the host afterwards.
 */
package app.landmarks;

public class PublicWaypointAction implements Overlay, EventListener
{
	private static final int requestCode = StringUtils.toCode( "CRLC" );
	private final HostContext context;
	/**
	 * Package-visible so that PublicWaypointDialogListener can refresh the host through it.
	 */
	final LdksActions waypointOps;
	private final MenuItemList mapLayer;

	public PublicWaypointAction( HostContext parent, FeatureSet features, LandmarksSession session0 )
	{
		super();
		context = parent;
		waypointOps = session0.getExplorer();
		mapLayer = session0.getApplication().getScreenUi().getRouteState().getMenuItems();
		// Registration must be undone in release, or this listener outlives the action.
		mapLayer.primaryEvent.addListener( this, 82 );
	}

	@Override
	public void release()
	{
		mapLayer.primaryEvent.removeListener( this );
	}
	
	void createPublicWaypoint( GeoPoint location )
	{
		// The new node starts from the clicked location and an empty Label.
		ElectionNode node = waypointOps.createSet( new MapLocation( location ), new Label() );
		// Its parent is the public folder (9), which marks it for the public dialog.
		node.setSync( 9L, 0L );
		PublicWaypointDialogListener callback = new PublicWaypointDialogListener( this );
		PublicWaypointDialog dialog = new PublicWaypointDialog( context.getActivity(),
		                                                        waypointOps,
		                                                        node,
		                                                        true,
		                                                        callback );
		
		dialog.show();
	}
	
	private void showPublicWaypointItem( CategoryGroup info )
	{
		// Unlike the other create actions, this one makes no selection check, so the item appears
		// for any group that can take items.
		if( info.canAddItems() )
		{
			PublicWaypointClickListener listener = new PublicWaypointClickListener( this, info );
			ActionProvider action = ActionProvider.create
					( requestCode,
					  ResourceIds.landmarks_ldks_create_public_waypoint_title,
					  ResourceIds.landmarks_ldks_create_public_waypoint_desc,
					  LandmarksSession.WAYPOINT_ICON,
					  listener );
			
			info.add( ResourceIds.landmarks_ldks_provider_title, action );
		}
	}

	@Override
	public void onEvent( EventKey event, EventData args )
	{
		if( event == mapLayer.primaryEvent )
		{
			showPublicWaypointItem( args.get( CategoryGroup.class ) );
		}
	}
}
