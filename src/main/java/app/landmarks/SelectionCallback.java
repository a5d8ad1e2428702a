/*
 * Folder-list visitor: for each LandmarksCategory, it looks up the cached folder at the category
 * region's X and Y and adds it to the shared targets list if the owner accepts it. It returns true
 * for every item, including those it skips.
 */
package app.landmarks;

import java.util.ArrayList;

class SelectionCallback implements ItemChooser
{
	final WaypointActionBase owner;
	private final ArrayList targets;

	SelectionCallback( WaypointActionBase owner0, ArrayList targets0 )
	{
		super();
		owner = owner0;
		targets = targets0;
	}

	@Override
	public boolean onItemChosen( LdksTarget target )
	{
		if( target instanceof LandmarksCategory )
		{
			AccessRegion region = (AccessRegion)target.getAs( AccessRegion.class );
			LocalAccess folder = owner.session.getCache().findFolderIn( region.getRegionX(), region.getRegionY() );
			
			owner.addIfValid( targets, new CollectionItem( folder ) );
		}
		
		return true;
	}
}
