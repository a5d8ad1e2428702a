/*
 * Wraps a DEM store as an item in the elevation maps list. Its size text, its selectability and
 * its load step each go straight to the store passed at construction.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

public class DemMapItem extends ElevationSourceItem {
	private DemStoreManager demUsage;

	public DemMapItem(String name,String label,Drawable icon,DemStoreManager demUsage) {
		super(name,label,icon);
		this.demUsage = demUsage;
	}
	
	@Override
	public String getSizeText() {
		long size = demUsage.getStoredSize();
		// A stored size of zero or less shows the localized "none" text in place of a formatted
		// size.
		return size > 0 ? SizeUnits.format(size) : Resources.getString(ResourceIds.core_button_none);
	}
	
	public String getUsagePath() {
		return demUsage.getName();
	}
	
	@Override
	public boolean isSelectable() {
		return demUsage.hasStoredFile();
	}
	
	@Override
	public void load() throws LoadException {
		// Loading this item clears the store's data instead of reading anything from it.
		demUsage.clearStoredData();
	}
}
