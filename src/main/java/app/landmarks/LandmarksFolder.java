/*
 * Wraps a single waypoint node in the explorer, with one cached instance per node. Its session,
 * ownership, move, publish and delete actions go to the landmarks service. Every action casts the
 * held node to AccessNode.
 */
package app.landmarks;

public class LandmarksFolder
    extends ExplorerElement
    implements LandmarksMarker
{

    protected final LdksActions landmarksService;


    public static LandmarksFolder get( final LdksActions landmarksService, final AccessNode node )
    {
        // Reuses the cached wrapper for this node. On a miss, the new wrapper goes through store,
        // and the value store returns is the one kept.
        LandmarksFolder folder = NodeCache.find( node, LandmarksFolder.class );

        if( folder == null )
        {
            folder = new LandmarksFolder( landmarksService, node );
            folder = NodeCache.store( node, folder );
        }

        return folder;
    }


    private LandmarksFolder( final LdksActions landmarksService, final AccessNode node )
    {
        super( landmarksService.getFolders(), node );

        this.landmarksService = landmarksService;
        this.icon = DrawableFactory.forCode( "ONL" );
    }


    @Override
    public int getTitleId()
    {
        return ResourceIds.landmarks_ldks_provider_title;
    }


    @Override
    public boolean isEditable()
    {
        return true;
    }


    @Override
    public boolean isDeletable()
    {
        return true;
    }


    @Override
    public void addToSession( final ExplorerDialog menu )
    {
        this.landmarksService.addWaypointToSession( menu, (AccessNode) node );
    }


    @Override
    public boolean isOwned()
    {
        return this.landmarksService.isWaypointOwned( (AccessNode) node );
    }


    @Override
    public void showMoveDialog( final ExplorerDialog ctx )
    {
        // Unlike the set-level move, this callback is built for this one waypoint node.
        new MoveDialog( ctx ).show( LandmarksFolder.this, new MoveCallback( ctx.getHost(), this.landmarksService, (AccessNode) this.node ) );
    }


    @Override
    public boolean canPublish()
    {
        // Publishing and unlinking use the same check, so a waypoint that fails it offers neither
        // action.
        return this.landmarksService.isWaypointMine( (AccessNode) node );
    }


    @Override
    public void publish( final ExplorerDialog ctx )
    {
        this.landmarksService.shareWaypointWithFriends( ctx, (AccessNode) node );
    }


    @Override
    public boolean canUnlink()
    {
        return this.landmarksService.isWaypointMine( (AccessNode) node );
    }


    @Override
    public void confirmDelete( final ExplorerDialog ctx )
    {
        this.landmarksService.confirmDeleteWaypoint( ctx, (AccessNode) node );
    }
}
