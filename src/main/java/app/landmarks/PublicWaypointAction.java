package app.landmarks;

/**
 * Adds a "create public waypoint" entry to the create menu. Unlike the local action, no target
 * folder is checked.
 */
public class PublicWaypointAction implements Overlay, EventListener
{
	private static final int requestCode = StringUtils.toCode( "CRLC" );
	private final HostContext context;
	/**
	 * Package-private so that PublicWaypointDialogListener can refresh the host.
	 */
	final LdksActions waypointOps;
	private final LayerSource mapLayer;

	public PublicWaypointAction( HostContext parent, FeatureSet features, LandmarksSession session0 )
	{
		super();
		context = parent;
		waypointOps = session0.getExplorer();
		mapLayer = features.getMenus().getSource();
		// Registration must be undone in destroy, or this listener outlives the action.
		mapLayer.createMenuEvent.register( this, 82 );
	}

	@Override
	public void destroy()
	{
		mapLayer.createMenuEvent.unregister( this );
	}
	
	void createPublicWaypoint( GeoPoint location )
	{
		ElectionNode node = waypointOps.createSet( new MapLocation( location ), new Label() );
		// These flag values are what marks this set for the public dialog and are kept as they
		// stand.
		node.setFlags( 9L, 0L );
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
		// The only check is whether the group allows creation.
		if( info.canCreate() )
		{
			PublicWaypointClickListener listener = new PublicWaypointClickListener( this, info );
			ActionProvider action = ActionProvider.create
					( requestCode,
					  ResourceIds.landmarks_ldks_create_public_waypoint_title,
					  ResourceIds.landmarks_ldks_create_public_waypoint_desc,
					  LandmarksSession.WAYPOINT_ICON,
					  listener );
			
			info.addAction( ResourceIds.landmarks_ldks_provider_title, action );
		}
	}

	@Override
	public void onEvent( EventKey event, EventData args )
	{
		if( event == mapLayer.createMenuEvent )
		{
			showPublicWaypointItem( (CategoryGroup)args.getAs( CategoryGroup.class ) );
		}
	}
}
