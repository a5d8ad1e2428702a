/*
 * Wraps a public waypoint node as a leaf in the explorer, cached once per node, and shows it with
 * its category's image when it has one. Before each draw, it copies the category id into the
 * node's icon attribute. Its edit, session and publish actions go to the landmarks service.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class LandmarksPublicWaypoint
    extends ExplorerElement
    implements LandmarksMarker
{

    protected final LdksActions landmarksService;


    public static LandmarksPublicWaypoint get( final LdksActions landmarksService, final ElectionNode node )
    {
        LandmarksPublicWaypoint publicWaypoint = NodeCache.find( node, LandmarksPublicWaypoint.class );

        if( publicWaypoint == null )
        {
            publicWaypoint = new LandmarksPublicWaypoint( landmarksService, node );
            publicWaypoint = NodeCache.store( node, publicWaypoint );
        }

        return publicWaypoint;
    }


    private LandmarksPublicWaypoint( final LdksActions landmarksService, final ElectionNode electionNode )
    {
        super( landmarksService.getFolders(), electionNode );

        this.landmarksService = landmarksService;
        this.icon = DrawableFactory.forCode( "ONL" );
    }


    @Override
    public boolean draw( final DrawEvent event, final Canvas canvas )
    {
        boolean result;

        // Only nodes that carry an icon and have a category get the attribute. It is written
        // before super.draw, so the base drawing runs with it set; other nodes are drawn
        // unchanged.
        if( ( (CacheEntry) this.node ).hasIcon() )
        {
            final ElectionNode publicWaypoint = (ElectionNode) this.node;
            final CategoryClass categoryClass = publicWaypoint.getCategoryClass();

            if( categoryClass != null )
            {
                publicWaypoint.getAttributes().put( "icon", categoryClass.getId() );
            }
        }

        result = super.draw( event, canvas );

        return result;
    }


    @Override
    public Drawable getIcon()
    {
        final CategoryClass categoryClass = ( (ElectionNode) this.node ).getCategoryClass();
        // The category image wins; without a category, the resource drawable for getIconId is
        // used.
        return categoryClass != null ? categoryClass.getImage() : ResourceDrawables.getDrawable( getIconId() );
    }


    @Override
    public int getTitleId()
    {
        return ResourceIds.landmarks_ldks_provider_title;
    }


    @Override
    public boolean isExpandable()
    {
        // A public waypoint has no children, so it is never expandable.
        return false;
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
        this.landmarksService.addWaypointToSession( menu, (ElectionNode) node );
    }


    @Override
    public boolean canPublish()
    {
        // Always offered here, unlike folders; publishing goes through publishSet with this node.
        return true;
    }


    @Override
    public void publish( final ExplorerDialog menu )
    {
        this.landmarksService.publishSet( menu, (ElectionNode) node );
    }

}
