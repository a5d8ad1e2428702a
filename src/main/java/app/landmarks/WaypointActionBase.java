/*
 * Drives waypoint creation. It builds a new node, settles on a destination, and opens a
 * WaypointListItem dialog; a positive result comes back through WaypointResultListener to
 * onCreateResult. The destination is either passed in or chosen by the user from getTargets.
 * getTargets gathers the cached folder for the server time, the page-sync root, and the accepted
 * folders from the folder list. Subclasses hook this into menus through isValidTarget and
 * startCreate.
 */
package app.landmarks;

import java.util.ArrayList;

public class WaypointActionBase
{
	protected final AppContext activity;
	protected final HostContext parent;
	protected final LandmarksSession session;
	protected final LdksActions layers;
	protected final MenuModule helper;
	protected final ExplorerPage callback;
	
	public static WaypointActionBase create( AppContext activity0, HostContext parent0, LandmarksSession session0 )
	{
		return new WaypointActionBase( activity0, parent0, session0, null );
	}
	
	protected WaypointActionBase( AppContext activity0, HostContext parent0, LandmarksSession session0, ExplorerPage callback0 )
	{
		activity = activity0;
		parent = parent0;
		session = session0;
		layers = session.getExplorer();
		helper = session.getApplication().getUi();
		callback = callback0;
	}
	
	/**
	 * Example: an entry keyed by a LocalAccess with owner id 5 is accepted only when getServerTime
	 * returns 5. A non-LocalAccess key is rejected before the cast is reached.
	 */
	protected boolean isAcceptable( CollectionEntry sel )
	{
		return ( sel.getKey() instanceof LocalAccess )
		       && ( ( (LocalAccess)sel.getAs( LocalAccess.class ) ).getOwnerId() == layers.getServerTime() );
	}

	public void execute()
	{
		// Creation starts at the map centre with the time reset to 0, offline, and with no preset
		// destination, so the user is asked to pick a folder.
		MapLocation initial = new MapLocation( activity.getScreenUi().getMapView().getCenter() );
		initial.setTime( 0L );
		startCreate( initial, false, null );
	}
	
	protected void startCreate( GeoPoint location, boolean online, CollectionEntry entity )
	{
		WaypointResultListener callback1 = new WaypointResultListener( this );
		
		AccessNode node = layers.createWaypoint( new MapLocation( location ), new Label() );
		ArrayList<Object> choices = new ArrayList<Object>();
		
		// Trace with a user-picked destination: resolveTarget turns [NAME, DESCRIPTION, ICON] into
		// [NAME, location, DESCRIPTION, ICON]. Offline mode then gives [NAME, defaultIcon,
		// location, DESCRIPTION, ICON]. A preset destination is not inserted into the list.
		choices.add( ChoiceOptions.NAME );
		choices.add( ChoiceOptions.DESCRIPTION );
		choices.add( ChoiceOptions.ICON );
		
		SelectionChoice choice = resolveTarget( choices, entity );
		
		if( choice != null )
		{
			if( !online )
			{
				choices.add( 1, IconFactory.getDefault() );
			}

			WaypointListItem item = new WaypointListItem
					( parent, layers, node, choice, choices, callback1 );

			item.show();
		}
		else
		{
			// Reached when no destination was passed and the choice dialog returned null.
			DialogFactory.showError( parent, "create-online-waypoint" );
		}
	}
	
	protected void onCreateResult( WaypointListItem item )
	{
		// Records the dialog's label as the last address before the result is selected in the
		// folder list.
		layers.getSelection().setLastAddress( item.getLabel() );

		AccessNode node = item.getWaypoint();
		if ( callback != null ) callback.reload();
		// If the new waypoint has a parent region, that region's category is selected and added to
		// the folder list; otherwise a folder entry for the node itself is.
		AccessRegion parent1 = (AccessRegion)node.getParent();
		
		if( parent1 != null )
		{
			LdksTarget cat = LandmarksCategory.get( layers, parent1 );
			cat.setSelected( true );
			
			layers.getFolderList().add( cat );
		}
		else
		{
			LandmarksFolder target = LandmarksFolder.get( layers, node );
			target.setSelected( true );

			layers.getFolderList().add( target );
		}
	}

	protected SelectionChoice resolveTarget( ArrayList choices, CollectionEntry dest )
	{
		SelectionChoice location = null;

		if( dest != null )
		{
			location = new SelectionChoice( dest );
		}
		else
		{
			CollectionEntry[] targets = getTargets();
			CancelListener cancel = new CancelCallback( this );
			
			location = ChoiceDialogs.showChoice( parent, cancel, targets );

			if( location != null )
			{
				// Inserted after the first choice when there is one, otherwise appended. With the
				// usual list, it lands between name and description.
				if( choices.size() > 0 ) choices.add( 1, location );
				else choices.add( location );
			}
		}
		
		return location;
	}
	
	protected boolean isValidTarget( CollectionEntry tmp )
	{
		boolean retval = false;
		
		// With a preset entry, only that entry is checked. With none, the result is true when
		// getTargets finds at least one accepted destination.
		if( tmp != null ) retval = isAcceptable( tmp );
		else
		{
			CollectionEntry[] locations = getTargets();
			retval = ( locations.length > 0 );
		}
		
		return retval;
	}

	private CollectionEntry[] getTargets()
	{
		ArrayList<CollectionEntry> result = new ArrayList<CollectionEntry>();

		// Both fixed candidates go through addIfValid, so only entries that isAcceptable approves
		// enter the list.
		addIfValid( result, new CollectionItem( session.getCache().findFolder( layers.getServerTime() ) ) );
		addIfValid( result, new SelectionItemBase( session.getPageSync().getRoot() ) );
		
		SelectionCallback callback1 = new SelectionCallback( this, result );
		
		// The visitor appends accepted folders to the same result list, after the two fixed
		// candidates.
		layers.getFolderList().visit( callback1 );
		
		CollectionEntry[] resultList = new CollectionEntry[ result.size() ];
		result.toArray( resultList );
		
		return resultList;
	}
	
	/**
	 * Package-visible so SelectionCallback adds through the same check. A null entry is skipped
	 * without calling isAcceptable.
	 */
	void addIfValid( ArrayList<CollectionEntry> list, CollectionEntry tmp )
	{
		if( ( tmp != null ) && isAcceptable( tmp ) )
		{
			list.add( tmp );
		}
	}
}
