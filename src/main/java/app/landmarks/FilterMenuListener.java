/*
 * Handles the provider page toolbar. The filter action opens the filter dialog. Refresh asks the
 * page's PageSyncController to refresh around the map centre and reports the outcome through
 * RefreshResultCallback. Any other action is ignored.
 */
package app.landmarks;

class FilterMenuListener implements MenuEvent
{
	final LandmarksProviderPage owner;
	
	FilterMenuListener(LandmarksProviderPage owner)
	{
		this.owner = owner;		
	}

	@Override
	public void onItemSelected_UIT(BaseMenuView menu, MenuItem item, int action)
	{
		if (action == ResourceIds.core_button_filter)
			owner.openList();
		else if (action == ResourceIds.core_button_refresh)
			owner.filters.refresh(owner.host, owner.landmarks.getHost().getMapView().getCenter(), true, new RefreshResultCallback(this));
	}	
}
