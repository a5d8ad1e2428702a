/*
 * Groups the public waypoints under one explorer node backed by the shared PublicWaypointCache.
 * get keys its cached wrapper by that cache object, and each child is wrapped as a public
 * waypoint. A child's icon comes from its entry's category when it has one. The node itself can't
 * be selected and reports no description or group names.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

public class LandmarksPublicWaypointsCategory
    extends ExplorerGroup
    implements LandmarksMarker, GroupProvider
{

    /**
     * Fixed icon for this node, taken once from the session's set icon.
     */
    private final Drawable setIcon = LandmarksSession.SET_ICON;

    protected final LdksActions landmarksService;


    @Override
    public ExplorerElement createChild( final HostContext ctx, final CacheEntry node )
    {
        return createWaypoint( ctx, node );
    }


    @Override
    public CharSequence getGroupTitle( final int groupPosition )
    {
        return getGroupName( groupPosition );
    }


    public LandmarksPublicWaypointsCategory( final LdksActions landmarksService, final AccessRootType node )
    {
        super( landmarksService.getFolders(), node );

        this.landmarksService = landmarksService;
        this.nameId = ResourceIds.landmarks_explorer_name_set;
        this.iconId = DrawableIds.landmarks_explorer_cell_set_36;
        this.createTitleId = ResourceIds.landmarks_ldks_create_public_waypoint_title;
    }


    public static LandmarksPublicWaypointsCategory get( final LdksActions landmarksService )
    {
        final PublicWaypointCache cache = PublicWaypointCache.getInstance();
        // The cache instance is the lookup key, so repeated calls return the wrapper that store
        // keeps. The constructor is public too, and building directly skips this reuse.
        LandmarksPublicWaypointsCategory category = NodeCache.find( cache, LandmarksPublicWaypointsCategory.class );

        if( category == null )
        {
            category = new LandmarksPublicWaypointsCategory( landmarksService, cache );
            category = NodeCache.store( cache, category );
        }

        return category;
    }


    public LandmarksPublicWaypoint createWaypoint( final HostContext ctx, final CacheEntry node )
    {
        return LandmarksPublicWaypoint.get( this.landmarksService, (ElectionNode) node );
    }


    @Override
    public CharSequence getTitle()
    {
        return Resources.getString( ResourceIds.landmarks_ldks_explorer_category_public_waypoints );
    }


    @Override
    public int getTitleId()
    {
        return ResourceIds.landmarks_ldks_provider_title;
    }


    @Override
    public CharSequence getDescription()
    {
        return null;
    }


    @Override
    public Drawable getIcon()
    {
        return this.setIcon;
    }


    public String getGroupName( final int groupPosition )
    {
        // Always null, so getGroupTitle returns null for every position.
        return null;
    }


    @Override
    public Drawable getChildIcon( final int childPosition )
    {
        // Assumes the held node is a NodeGroup whose entries are ElectionNodes. Child 3, say, uses
        // entry 3's category image, or the drawable for getChildIconId(3) if that entry has no
        // category.
        final CategoryClass categoryClass = ( (ElectionNode) ( (NodeGroup) this.node ).getEntry( childPosition ) ).getCategoryClass();
        return categoryClass != null ? categoryClass.getImage() : ResourceDrawables.getDrawable( getChildIconId( childPosition ) );
    }


    @Override
    public boolean isSelectable()
    {
        return false;
    }

}
