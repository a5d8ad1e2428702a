/*
 * A named and labelled elevation map item with fixed answers: always displayable and cacheable,
 * never selectable, size text shown as none, a shared description, a fixed source credit and a
 * load step that does nothing. ElevationManager creates it directly only for debug-only entries,
 * and DemMapItem extends it.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

public class ElevationSourceItem extends MapItemBase implements ElevationMapItem {
	private final String name;
	private final String label;
	
	public ElevationSourceItem(String name,String label,Drawable icon) {
		this.name = name;
		this.label = label;
		setIcon(icon);
	}
	
	@Override
	public boolean isDisplayable() {
		return true;
	}
	
	@Override
	public boolean isCacheable() {
		return true;
	}
	
	@Override
	public String getName() {
		return this.name;
	}
	
	@Override
	public String getLabel() {
		return this.label;
	}

	@Override
	public String getSizeText() {
		return Resources.getString(ResourceIds.core_button_none);
	}
	
	public String getDescription() {
		return Resources.getString(ResourceIds.maps_features_elevations_maps_description);
	}

	public String getSourceCredit() {
		// The credit is always non-null, so the details screen always adds the source field for
		// this item.
		return "SRTM (NASA/NGA), ASTER (NASA/METI)";
	}
	
	@Override
	public boolean isSelectable() {
		return false;
	}
	
	@Override
	public void load() throws LoadException {
	}
}
