/*
 * Wraps a waypoint-set region as a node in the explorer tree and sends its menu, move, rename,
 * share and delete actions to the landmarks service. Instances are made only through get, which
 * reuses the one cached for the same region. Each child node is wrapped as a folder through the
 * same cache path. The service passed in supplies the folder set for the base class and answers
 * ownership queries.
 */
package app.landmarks;

public class LandmarksCategory
    extends ExplorerGroup
    implements LandmarksMarker, ChildFactory
{

    /**
     * Service behind every action here; it is also handed to each child folder, so children share
     * it.
     */
    protected final LdksActions landmarksService;


    @Override
    public ExplorerElement createChild( final HostContext ctx, final CacheEntry node )
    {
        // createFolder casts the child to AccessNode, so a child of any other type fails with
        // ClassCastException.
        return createFolder( ctx, node );
    }


    public static LandmarksCategory get( final LdksActions landmarksService, final AccessRegion node )
    {
        // Looks up an existing wrapper for this region first and builds one only on a miss; the
        // value that store returns is the one kept, so callers get whatever the cache holds for
        // the node.
        LandmarksCategory category = NodeCache.find( node, LandmarksCategory.class );

        if( category == null )
        {
            category = new LandmarksCategory( landmarksService, node );
            category = NodeCache.store( node, category );
        }

        return category;
    }


    private LandmarksCategory( final LdksActions landmarksService, final AccessRegion node )
    {
        super( landmarksService.getFolders(), node );

        this.landmarksService = landmarksService;
        this.nameId = ResourceIds.landmarks_explorer_category_waypoints;
        this.iconId = DrawableIds.landmarks_explorer_cell_set_36;
        this.icon = DrawableFactory.forCode( "ONL" );
    }


    public LandmarksFolder createFolder( final HostContext ctx, final CacheEntry node )
    {
        return LandmarksFolder.get( this.landmarksService, (AccessNode) node );
    }


    @Override
    public CharSequence getTitle()
    {
        final long regionX = ( (AccessRegion) node ).getRegionX();
        // A region whose X is 1 gets the fixed My Landmarks title; any other value, say 2, falls
        // back to the base title.
        return regionX == 1 ? Resources.getString( ResourceIds.landmarks_ldks_explorer_name_my_landmarks_title ) : super.getTitle();
    }


    @Override
    public int getTitleId()
    {
        return ResourceIds.landmarks_ldks_provider_title;
    }


    @Override
    public void openMenu( final ExplorerDialog ctx, final ActionCallback callback )
    {
        this.explorer.openMenu( ctx, this, callback );
    }


    @Override
    public boolean canShare()
    {
        return true;
    }


    @Override
    public void showMenu( final ExplorerDialog ctx, final ActionCallback callback )
    {
        this.explorer.showMenu( ctx, callback, (AccessObject) node );
    }


    @Override
    public boolean canMove()
    {
        return true;
    }


    @Override
    public void showMoveDialog( final ExplorerDialog ctx, final ActionCallback callback )
    {
        // The move callback comes from a factory over the host and service, not from this node.
        new MoveDialog( ctx ).show( LandmarksCategory.this, callback, MoveCallback.factory( ctx.getHost(), this.landmarksService ) );
    }


    @Override
    public boolean isSetOwned()
    {
        return this.landmarksService.isSetOwned( (AccessRegion) node );
    }


    @Override
    public void confirmDelete( final ExplorerDialog ctx, final ActionCallback callback )
    {
        // the set's waypoints, all of them, are the items to delete
        final ItemList items = new ItemList();
        items.addAll( ( (AccessRegion) node ).getEntries() );
        this.landmarksService.confirmDeleteSet( ctx, (AccessRegion) node, items );
    }


    @Override
    public boolean canRename()
    {
        return true;
    }

}
