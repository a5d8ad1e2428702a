/*
 * Holder for a folder's sorted children; items stays null when the folder is empty.
 */
package app.landmarks;

import java.util.ArrayList;

/**
 * Stores folder components.
 */
class FolderListing {
	
	public ArrayList items = null;

	FolderListing() {
		super();
	}
}
