/*
 * Builds folder place items, and labels for folder places.
 */
package app.landmarks;

public class PlaceItemFactory {

	public FolderPlaceItem createPlaceItem(StorageFolder folder, FolderManager source) {
		
		return new FolderPlaceItem(folder, source);
	}

	public String buildPlaceLabel(String base, Place place) {
		
	    String label = null;
	
	    // This is an exact class test, so subclasses and other places get null. A folder place's
	    // label is the base combined with its folder's path.
	    if (place.getClass() == FolderPlaceItem.class) {
	    	label = StringUtils.combine(base, place.get(StorageFolder.class).getPath());
	    }
	
	    return label;
	}

}
